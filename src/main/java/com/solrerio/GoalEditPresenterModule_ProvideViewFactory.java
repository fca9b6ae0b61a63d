/*
 * Wraps one GoalEditPresenterModule as a Factory<IGoalTrackingView>, and each get() calls
 * provideView again and caches nothing.
 */
package com.solrerio;

/**
 * Hands out GoalEditPresenterModule.provideView() on each get().
 */
public final class GoalEditPresenterModule_ProvideViewFactory implements Factory<IGoalTrackingView> {
    public final GoalEditPresenterModule module;

    public GoalEditPresenterModule_ProvideViewFactory(GoalEditPresenterModule module) {
        this.module = module;
    }

    @Override
    public IGoalTrackingView get() {
        IGoalTrackingView value = this.module.provideView();
        // Null is checked here, before the view can reach the presenter.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<IGoalTrackingView> create(GoalEditPresenterModule module) {
        return new GoalEditPresenterModule_ProvideViewFactory(module);
    }
}
