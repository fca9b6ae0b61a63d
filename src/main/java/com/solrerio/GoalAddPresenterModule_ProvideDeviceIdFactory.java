/*
 * Wraps one module and reads its device id on every get(), rejecting null; a module built with a
 * null id therefore fails only when the id is first requested, not at construction.
 */
package com.solrerio;

/**
 * Hands out GoalAddPresenterModule.provideDeviceId() on each get().
 */
public final class GoalAddPresenterModule_ProvideDeviceIdFactory implements Factory<String> {
    public final GoalAddPresenterModule module;

    public GoalAddPresenterModule_ProvideDeviceIdFactory(GoalAddPresenterModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        String value = this.module.provideDeviceId();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<String> create(GoalAddPresenterModule module) {
        return new GoalAddPresenterModule_ProvideDeviceIdFactory(module);
    }
}
