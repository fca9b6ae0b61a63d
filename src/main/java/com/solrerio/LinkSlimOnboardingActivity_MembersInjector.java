/*
 * Gives a LinkSlimOnboardingActivity its LinkSlimOnboardingPresenter from the provider held since
 * construction; create only wraps the constructor.
 */
package com.solrerio;

import com.portfolio.platform.activity.linkslim.onboarding.LinkSlimOnboardingActivity;

/**
 * Sets the activity's presenter field from the provider.
 */
public final class LinkSlimOnboardingActivity_MembersInjector implements MembersInjector<LinkSlimOnboardingActivity> {
    public final Provider<LinkSlimOnboardingPresenter> presenterProvider;

    public LinkSlimOnboardingActivity_MembersInjector(Provider<LinkSlimOnboardingPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LinkSlimOnboardingActivity> create(Provider<LinkSlimOnboardingPresenter> presenterProvider) {
        return new LinkSlimOnboardingActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LinkSlimOnboardingActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider again; if the provider is
        // LinkSlimOnboardingPresenter_Factory, every injection builds a new presenter that is
        // already attached to its view.
        instance.presenter = presenterProvider.get();
    }
}
