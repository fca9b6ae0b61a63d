package com.solrerio;

import com.portfolio.platform.activity.microapp.commute.CommuteActivity;

/**
 * Injects the presenter into a CommuteActivity.
 */
public final class CommuteActivityMembersInjector implements MembersInjector<CommuteActivity> {
    public final Provider<CommuteTimePresenter> viewModelProvider;

    public CommuteActivityMembersInjector(Provider<CommuteTimePresenter> provider) {
        this.viewModelProvider = provider;
    }

    public static MembersInjector<CommuteActivity> create(Provider<CommuteTimePresenter> provider) {
        return new CommuteActivityMembersInjector(provider);
    }

    @Override
    public void injectMembers(CommuteActivity commuteActivity) {
        // A null activity throws NullPointerException instead of being skipped.
        if (commuteActivity != null) {
            // Each injection asks the provider for an instance, so whether instances are shared
            // depends on the provider.
            commuteActivity.presenter = this.viewModelProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
