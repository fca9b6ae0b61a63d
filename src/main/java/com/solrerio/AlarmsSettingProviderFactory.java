/*
 * Asks the module for a new value on every get(). If the module returns null, this fails with a
 * NullPointerException and the given message.
 */
package com.solrerio;

/**
 * Hands out ServiceProvider.createSyncHelper() on each get(); scoping is left to the graph (DoubleCheck).
 */
public final class AlarmsSettingProviderFactory implements Factory<SharedPreferencesManager> {
    public final ServiceProvider module;

    public AlarmsSettingProviderFactory(ServiceProvider module) {
        this.module = module;
    }

    @Override
    public SharedPreferencesManager get() {
        // Nothing is kept here; each get() is a fresh call to createSyncHelper.
        SharedPreferencesManager value = this.module.createSyncHelper();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<SharedPreferencesManager> create(ServiceProvider module) {
        return new AlarmsSettingProviderFactory(module);
    }
}
