/*
 * Wraps one NotificationsModule. Each get() returns the module's device id after a null check, and
 * create() only calls the constructor.
 */
package com.solrerio;

/**
 * Hands out NotificationsModule.provideDeviceId() on each get().
 */
public final class NotificationsModule_ProvideDeviceIdFactory implements Factory<String> {
    public final NotificationsModule module;

    public NotificationsModule_ProvideDeviceIdFactory(NotificationsModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        // The module is asked on every get(), not once at construction.
        String value = this.module.provideDeviceId();
        // A null device id is rejected here with the given message instead of being returned.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<String> create(NotificationsModule module) {
        return new NotificationsModule_ProvideDeviceIdFactory(module);
    }
}
