/*
 * Wraps one GoalEditPresenterModule as a Factory<Long> for the goal id, and get() calls
 * provideGoalId each time.
 */
package com.solrerio;

/**
 * Hands out GoalEditPresenterModule.provideGoalId() on each get().
 */
public final class GoalEditPresenterModule_ProvideGoalIdFactory implements Factory<Long> {
    public final GoalEditPresenterModule module;

    public GoalEditPresenterModule_ProvideGoalIdFactory(GoalEditPresenterModule module) {
        this.module = module;
    }

    @Override
    public Long get() {
        Long value = this.module.provideGoalId();
        // provideGoalId boxes a primitive long, so this check always passes.
        // GoalTrackingPresenter_Factory later unboxes the value with longValue().
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<Long> create(GoalEditPresenterModule module) {
        return new GoalEditPresenterModule_ProvideGoalIdFactory(module);
    }
}
