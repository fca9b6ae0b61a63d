/*
 * Rejects a null instance with NullPointerException; otherwise it calls onViewAttached, which
 * passes the presenter to the view's setPresenter.
 */
package com.solrerio;

/**
 * Hands the new presenter to its view once built (the presenter's onViewAttached).
 */
public final class LinkOnboardingModePresenter_MembersInjector implements MembersInjector<LinkOnboardingModePresenter> {
    public static MembersInjector<LinkOnboardingModePresenter> create() {
        return new LinkOnboardingModePresenter_MembersInjector();
    }

    @Override
    public void injectMembers(LinkOnboardingModePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.onViewAttached();
    }
}
