package com.solrerio;

/**
 * Hands out GoalProvider.provideGoalId() on each get().
 */
public final class GoalProvider_ProvideGoalIdFactory implements Factory<Long> {
    public final GoalProvider module;

    public GoalProvider_ProvideGoalIdFactory(GoalProvider module) {
        this.module = module;
    }

    @Override
    public Long get() {
        Long value = this.module.provideGoalId();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<Long> create(GoalProvider module) {
        return new GoalProvider_ProvideGoalIdFactory(module);
    }
}
