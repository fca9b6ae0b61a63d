/*
 * setPresenter receives the presenter first; setDeviceAddress then arrives on each presenter
 * start.
 */
package com.solrerio;

/**
 * View of the link-slim onboarding pager.
 */
public interface LinkSlimOnboardingView {
    void setPresenter(LinkSlimOnboardingPresenter presenter);

    void setDeviceAddress(String deviceAddress);
}
