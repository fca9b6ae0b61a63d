package com.solrerio;

/**
 * Hands out GoalProvider.provideView() on each get().
 */
public final class GoalProvider_ProvideViewFactory implements Factory<GoalTrackingView> {
    public final GoalProvider module;

    public GoalProvider_ProvideViewFactory(GoalProvider module) {
        this.module = module;
    }

    @Override
    public GoalTrackingView get() {
        GoalTrackingView value = this.module.provideView();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<GoalTrackingView> create(GoalProvider module) {
        return new GoalProvider_ProvideViewFactory(module);
    }
}
