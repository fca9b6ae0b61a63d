/*
 * Holds the three values fixed when the onboarding screen opens, and each provide method returns
 * its value unchanged. Every request made through one module therefore sees the same view, serial
 * and mode.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.LinkMode;

/**
 * Supplies the link mode onboarding screen's view, device serial and link mode to its presenter.
 */
public class LinkOnboardingModeModule {
    public final LinkOnboardingModeView view;
    public final String serial;
    public final LinkMode linkMode;

    public LinkOnboardingModeModule(LinkOnboardingModeView view, String serial, LinkMode linkMode) {
        this.view = view;
        this.serial = serial;
        this.linkMode = linkMode;
    }

    public LinkOnboardingModeView provideView() {
        return view;
    }

    public String provideSerial() {
        return serial;
    }

    public LinkMode provideLinkMode() {
        return linkMode;
    }
}
