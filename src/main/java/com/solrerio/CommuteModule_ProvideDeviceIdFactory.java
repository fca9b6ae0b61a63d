/*
 * Dagger factory that reads the device id from CommuteModule on every get and throws when the id
 * is null.
 */
package com.solrerio;

/**
 * Hands out CommuteModule.provideDeviceId() on each get().
 */
public final class CommuteModule_ProvideDeviceIdFactory implements Factory<String> {
    public final CommuteModule module;

    public CommuteModule_ProvideDeviceIdFactory(CommuteModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        String value = this.module.provideDeviceId();
        // Enforced because the provide method is not marked nullable.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<String> create(CommuteModule module) {
        return new CommuteModule_ProvideDeviceIdFactory(module);
    }
}
