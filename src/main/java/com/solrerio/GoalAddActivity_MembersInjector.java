/*
 * Injector that fills a single field: each injectMembers call asks the provider for a presenter
 * and assigns it, so a second call replaces the first presenter with whatever the provider returns
 * next.
 */
package com.solrerio;

import com.portfolio.platform.activity.goal.add.GoalAddActivity;

/**
 * Sets GoalAddActivity.presenter from the provider.
 */
public final class GoalAddActivity_MembersInjector implements MembersInjector<GoalAddActivity> {
    public final Provider<GoalAddDetailPresenter> presenterProvider;

    public GoalAddActivity_MembersInjector(Provider<GoalAddDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GoalAddActivity> create(Provider<GoalAddDetailPresenter> presenterProvider) {
        return new GoalAddActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GoalAddActivity instance) {
        // A null target fails at once with NullPointerException, before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }
}
