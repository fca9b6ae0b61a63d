package com.solrerio;

/**
 * Hands out DeviceViewModel.getDeviceId() on each get().
 */
public final class DeviceViewModel_GetDeviceIdFactory implements Factory<String> {
    public final DeviceViewModel module;

    public DeviceViewModel_GetDeviceIdFactory(DeviceViewModel module) {
        this.module = module;
    }

    @Override
    public String get() {
        String value = this.module.getDeviceId();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<String> create(DeviceViewModel module) {
        return new DeviceViewModel_GetDeviceIdFactory(module);
    }
}
