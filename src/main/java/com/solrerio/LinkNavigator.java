package com.solrerio;

public class LinkNavigator {

    public boolean canNavigate() {
        throw null;
    }

    /**
     * Told once a link mode's onboarding is on screen; this navigator has no further screen to
     * open for it.
     */
    public void onModeShown() {
    }
}
