/*
 * A SharedPreferencesHelper provider that caches nothing: every get() calls the module's
 * getWatchAppManager() and passes the value through Preconditions3.checkNotNull before returning
 * it.
 */
package com.solrerio;

/**
 * Hands out ServiceProvider.getWatchAppManager() on each get(); scoping is left to the graph (DoubleCheck).
 */
public final class UserHelperProviderFactory implements Factory<SharedPreferencesHelper> {
    public final ServiceProvider module;

    public UserHelperProviderFactory(ServiceProvider module) {
        this.module = module;
    }

    @Override
    public SharedPreferencesHelper get() {
        SharedPreferencesHelper value = this.module.getWatchAppManager();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    /**
     * Static creator with the same argument as the constructor.
     */
    public static Factory<SharedPreferencesHelper> create(ServiceProvider module) {
        return new UserHelperProviderFactory(module);
    }
}
