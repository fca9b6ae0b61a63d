/*
 * Injector that fills a single field: each injectMembers call asks the provider for a presenter
 * and assigns it to the activity, so calling it twice replaces the first presenter with whatever
 * the provider returns next.
 */
package com.solrerio;

import com.portfolio.platform.activity.goal.celebration.GoalCelebrationActivity;

/**
 * Sets GoalCelebrationActivity.presenter from the provider.
 */
public final class GoalCelebrationActivity_MembersInjector implements MembersInjector<GoalCelebrationActivity> {
    public final Provider<GoalCelebrationPresenter> presenterProvider;

    public GoalCelebrationActivity_MembersInjector(Provider<GoalCelebrationPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GoalCelebrationActivity> create(Provider<GoalCelebrationPresenter> presenterProvider) {
        return new GoalCelebrationActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GoalCelebrationActivity instance) {
        // A null target fails at once, before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }
}
