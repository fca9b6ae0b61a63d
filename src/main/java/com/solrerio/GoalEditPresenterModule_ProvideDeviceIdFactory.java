/*
 * Wraps one GoalEditPresenterModule as a Factory<String> for the device id, and each get() calls
 * provideDeviceId again with nothing cached. It has the same type as the user id factory, so only
 * the wiring tells the two apart.
 */
package com.solrerio;

/**
 * Hands out GoalEditPresenterModule.provideDeviceId() on each get().
 */
public final class GoalEditPresenterModule_ProvideDeviceIdFactory implements Factory<String> {
    public final GoalEditPresenterModule module;

    public GoalEditPresenterModule_ProvideDeviceIdFactory(GoalEditPresenterModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        String value = this.module.provideDeviceId();
        // Null is checked here, before the presenter's constructor can receive it.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<String> create(GoalEditPresenterModule module) {
        return new GoalEditPresenterModule_ProvideDeviceIdFactory(module);
    }
}
