/*
 * Factory wrapper that exposes the DeviceProvider from ServiceProvider to the graph; create builds
 * one per module instance.
 */
package com.solrerio;

/**
 * Hands out ServiceProvider.getFssProvider() on each get(); scoping is left to the graph (DoubleCheck).
 */
public final class DeviceProviderFactory implements Factory<DeviceProvider> {
    public final ServiceProvider module;

    public DeviceProviderFactory(ServiceProvider module) {
        this.module = module;
    }

    @Override
    public DeviceProvider get() {
        DeviceProvider value = this.module.getFssProvider();
        // The check's result is ignored; its only job is to fail on null before value is returned.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<DeviceProvider> create(ServiceProvider module) {
        return new DeviceProviderFactory(module);
    }
}
