/*
 * Factory wrapper that exposes DeviceModule's device id to the graph as a plain String binding.
 */
package com.solrerio;

/**
 * Hands out the module's device id on each get(); a null from the module fails here.
 */
public final class DeviceModule_ProvideDeviceIdFactory implements Factory<String> {
    public final DeviceModule module;

    public DeviceModule_ProvideDeviceIdFactory(DeviceModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        // A module built with a null id fails here, on first use, not when the module is
        // constructed.
        return Preconditions3.checkNotNull(module.provideDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(DeviceModule module) {
        return new DeviceModule_ProvideDeviceIdFactory(module);
    }
}
