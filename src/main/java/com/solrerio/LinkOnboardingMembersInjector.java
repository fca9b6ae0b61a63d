package com.solrerio;

import com.portfolio.platform.activity.link.LinkOnboardingModeActivity;

public final class LinkOnboardingMembersInjector implements MembersInjector<LinkOnboardingModeActivity> {
    public final Provider<LinkOnboardingModePresenter> injectedProvider;

    public LinkOnboardingMembersInjector(Provider<LinkOnboardingModePresenter> provider) {
        this.injectedProvider = provider;
    }

    public static MembersInjector<LinkOnboardingModeActivity> create(Provider<LinkOnboardingModePresenter> provider) {
        return new LinkOnboardingMembersInjector(provider);
    }

    @Override
    public void injectMembers(LinkOnboardingModeActivity linkOnboardingModeActivity) {
        if (linkOnboardingModeActivity != null) {
            linkOnboardingModeActivity.presenter = this.injectedProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
