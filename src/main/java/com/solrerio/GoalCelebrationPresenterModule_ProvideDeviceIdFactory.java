/*
 * Wraps one GoalCelebrationPresenterModule as a Factory<String>, and each get() calls
 * provideDeviceId again with nothing cached. create() builds the same thing as the constructor.
 */
package com.solrerio;

/**
 * Hands out GoalCelebrationPresenterModule.provideDeviceId() on each get().
 */
public final class GoalCelebrationPresenterModule_ProvideDeviceIdFactory implements Factory<String> {
    public final GoalCelebrationPresenterModule module;

    public GoalCelebrationPresenterModule_ProvideDeviceIdFactory(GoalCelebrationPresenterModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        String value = this.module.provideDeviceId();
        // Null is checked here, with a message naming the null @Provides result, before the
        // presenter's constructor can receive it.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<String> create(GoalCelebrationPresenterModule module) {
        return new GoalCelebrationPresenterModule_ProvideDeviceIdFactory(module);
    }
}
