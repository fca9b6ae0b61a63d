/*
 * Wraps a NotificationModule and returns its device id on each get. It fails through
 * Preconditions3.checkNotNull when the module holds null, and create only calls the constructor.
 */
package com.solrerio;

/**
 * Hands out NotificationModule.provideDeviceId() on each get().
 */
public final class NotificationModule_ProvideDeviceIdFactory implements Factory<String> {
    public final NotificationModule module;

    public NotificationModule_ProvideDeviceIdFactory(NotificationModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        // Nothing is cached here: each get asks the module again, and the module returns its
        // stored id.
        String value = this.module.provideDeviceId();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<String> create(NotificationModule module) {
        return new NotificationModule_ProvideDeviceIdFactory(module);
    }
}
