/*
 * A Dagger module for the contact search screen. It keeps the view, device id and onboarding flag
 * passed to its constructor and returns them unchanged from its provide methods, which the
 * generated factories call.
 */
package com.solrerio;

/**
 * Supplies the contact search screen's view, device id and whether it runs during onboarding.
 */
public class SearchContactModule {
    public final NotificationContactsView view;
    public final String deviceId;
    public final boolean isOnboarding;

    public SearchContactModule(NotificationContactsView view, String deviceId, boolean isOnboarding) {
        this.view = view;
        this.deviceId = deviceId;
        this.isOnboarding = isOnboarding;
    }

    public NotificationContactsView provideContactsView() {
        return view;
    }

    public String provideDeviceId() {
        return deviceId;
    }

    public Boolean provideIsOnboarding() {
        return isOnboarding;
    }
}
