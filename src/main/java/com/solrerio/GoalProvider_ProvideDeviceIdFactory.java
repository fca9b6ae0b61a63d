/*
 * Wraps one GoalProvider as a Factory<String>, and every get() calls provideDeviceId again, so
 * nothing is cached here.
 */
package com.solrerio;

/**
 * Hands out GoalProvider.provideDeviceId() on each get().
 */
public final class GoalProvider_ProvideDeviceIdFactory implements Factory<String> {
    public final GoalProvider module;

    public GoalProvider_ProvideDeviceIdFactory(GoalProvider module) {
        this.module = module;
    }

    @Override
    public String get() {
        String value = this.module.provideDeviceId();
        // Null is caught here, before a constructor can receive it.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<String> create(GoalProvider module) {
        return new GoalProvider_ProvideDeviceIdFactory(module);
    }
}
