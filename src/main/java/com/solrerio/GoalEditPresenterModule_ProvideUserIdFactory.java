/*
 * Wraps one GoalEditPresenterModule as a Factory<String> for the user id, calling provideUserId on
 * every get(). It shares its type with the device id factory, so a swapped wiring would still
 * compile.
 */
package com.solrerio;

/**
 * Hands out GoalEditPresenterModule.provideUserId() on each get().
 */
public final class GoalEditPresenterModule_ProvideUserIdFactory implements Factory<String> {
    public final GoalEditPresenterModule module;

    public GoalEditPresenterModule_ProvideUserIdFactory(GoalEditPresenterModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        String value = this.module.provideUserId();
        // Null is checked here, before the presenter's constructor can receive it.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<String> create(GoalEditPresenterModule module) {
        return new GoalEditPresenterModule_ProvideUserIdFactory(module);
    }
}
