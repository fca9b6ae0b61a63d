/*
 * Factory wrapper that exposes the device id from DeviceViewParams as a String binding; create
 * builds one per source object.
 */
package com.solrerio;

/**
 * Hands out DeviceViewParams.getDeviceId() on each get().
 */
public final class DeviceViewParams_GetDeviceIdFactory implements Factory<String> {
    public final DeviceViewParams module;

    public DeviceViewParams_GetDeviceIdFactory(DeviceViewParams module) {
        this.module = module;
    }

    @Override
    public String get() {
        // Nothing is cached: getDeviceId is called on every get(), and a null result fails the
        // check below.
        String value = this.module.getDeviceId();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<String> create(DeviceViewParams module) {
        return new DeviceViewParams_GetDeviceIdFactory(module);
    }
}
