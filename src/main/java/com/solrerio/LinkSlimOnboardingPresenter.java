/*
 * Holds the onboarding view, registers itself on it through attachView, and on each start passes
 * the active device serial to it; stop does nothing.
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;

/**
 * Presenter of the link-slim onboarding pager: hands the active device to the view, which passes
 * it on when the main link screen is opened.
 */
public class LinkSlimOnboardingPresenter implements BasePresenter {
    public final LinkSlimOnboardingView view;

    public LinkSlimOnboardingPresenter(LinkSlimOnboardingView view) {
        this.view = Preconditions3.checkNotNull(view, "view cannot be null!");
    }

    public void attachView() {
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // The serial is read again on every start, so a device changed while the screen was
        // stopped is picked up when it starts again.
        this.view.setDeviceAddress(PortfolioApp.getInstance().getActiveDeviceSerial());
    }

    @Override
    public void stop() {
    }
}
