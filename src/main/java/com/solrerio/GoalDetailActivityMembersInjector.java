package com.solrerio;

import com.portfolio.platform.activity.goal.detail.GoalDetailActivity;

/**
 * Sets GoalDetailActivity.presenter from the provider.
 */
public final class GoalDetailActivityMembersInjector implements MembersInjector<GoalDetailActivity> {
    public final Provider<GoalDetailPresenter> viewModelProvider;

    public GoalDetailActivityMembersInjector(Provider<GoalDetailPresenter> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<GoalDetailActivity> create(Provider<GoalDetailPresenter> viewModelProvider) {
        return new GoalDetailActivityMembersInjector(viewModelProvider);
    }

    @Override
    public void injectMembers(GoalDetailActivity goalDetailActivity) {
        // Calls viewModelProvider.get() on every injection, so the activity receives whatever the
        // provider supplies at that moment. A null activity throws NullPointerException.
        if (goalDetailActivity != null) {
            goalDetailActivity.presenter = viewModelProvider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
