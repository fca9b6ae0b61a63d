/*
 * Holds no provider; its only injection step is calling attachView, which sets the presenter on
 * its view.
 */
package com.solrerio;

/**
 * Hands the new presenter to its view once built (the presenter's attachView).
 */
public final class LinkSlimOnboardingPresenter_MembersInjector implements MembersInjector<LinkSlimOnboardingPresenter> {
    public static MembersInjector<LinkSlimOnboardingPresenter> create() {
        return new LinkSlimOnboardingPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(LinkSlimOnboardingPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Runs after construction, so the view receives a fully built presenter.
        instance.attachView();
    }
}
