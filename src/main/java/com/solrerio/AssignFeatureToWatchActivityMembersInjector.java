package com.solrerio;

import com.portfolio.platform.activity.assign.AssignFeatureToWatchActivity;

/**
 * Sets the presenter field on the activity from the provider, which is queried on each injection.
 */
public final class AssignFeatureToWatchActivityMembersInjector implements MembersInjector<AssignFeatureToWatchActivity> {
    public final Provider<AssignFeaturePresenter> provider;

    public AssignFeatureToWatchActivityMembersInjector(Provider<AssignFeaturePresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<AssignFeatureToWatchActivity> create(Provider<AssignFeaturePresenter> provider) {
        return new AssignFeatureToWatchActivityMembersInjector(provider);
    }

    @Override
    public void injectMembers(AssignFeatureToWatchActivity assignFeatureToWatchActivity) {
        // A null target throws NullPointerException instead of being ignored.
        if (assignFeatureToWatchActivity != null) {
            assignFeatureToWatchActivity.assignFeaturePresenter = this.provider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
