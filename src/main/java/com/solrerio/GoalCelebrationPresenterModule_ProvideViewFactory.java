/*
 * Wraps one GoalCelebrationPresenterModule as a Factory<GoalCelebrationView>, and each get() calls
 * provideView again and caches nothing. create() is the static equivalent of the constructor.
 */
package com.solrerio;

/**
 * Hands out GoalCelebrationPresenterModule.provideView() on each get().
 */
public final class GoalCelebrationPresenterModule_ProvideViewFactory implements Factory<GoalCelebrationView> {
    public final GoalCelebrationPresenterModule module;

    public GoalCelebrationPresenterModule_ProvideViewFactory(GoalCelebrationPresenterModule module) {
        this.module = module;
    }

    @Override
    public GoalCelebrationView get() {
        GoalCelebrationView value = this.module.provideView();
        // Null is checked here, before the value can reach the presenter's constructor.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<GoalCelebrationView> create(GoalCelebrationPresenterModule module) {
        return new GoalCelebrationPresenterModule_ProvideViewFactory(module);
    }
}
