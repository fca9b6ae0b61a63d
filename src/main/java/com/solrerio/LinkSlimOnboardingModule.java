/*
 * Keeps the view passed at construction and returns that same instance from every provideView
 * call.
 */
package com.solrerio;

/**
 * Supplies the onboarding pager's view to its presenter.
 */
public class LinkSlimOnboardingModule {
    public final LinkSlimOnboardingView view;

    public LinkSlimOnboardingModule(LinkSlimOnboardingView view) {
        this.view = view;
    }

    public LinkSlimOnboardingView provideView() {
        return view;
    }
}
