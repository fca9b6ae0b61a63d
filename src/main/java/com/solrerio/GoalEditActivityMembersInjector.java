package com.solrerio;

import com.portfolio.platform.activity.goal.edit.GoalEditActivity;

/**
 * Injects the presenter into GoalEditActivity, taking a fresh value from the provider on every
 * injection.
 */
public final class GoalEditActivityMembersInjector implements MembersInjector<GoalEditActivity> {
    public final Provider<GoalTrackingPresenter> provider;

    public GoalEditActivityMembersInjector(Provider<GoalTrackingPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<GoalEditActivity> create(Provider<GoalTrackingPresenter> provider) {
        return new GoalEditActivityMembersInjector(provider);
    }

    @Override // com.solrerio.MembersInjector
    public void injectMembers(GoalEditActivity goalEditActivity) {
        // A null target throws NullPointerException with a message instead of being silently
        // skipped.
        if (goalEditActivity != null) {
            goalEditActivity.presenter = this.provider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
