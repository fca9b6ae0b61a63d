package com.solrerio;

/**
 * Supplies the device id from the module; a null id fails at once instead of being injected.
 */
public final class StringProviderFactory implements Provider<String> {
    public final DeviceViewModel module;

    public StringProviderFactory(DeviceViewModel deviceViewModel) {
        this.module = deviceViewModel;
    }

    public static Provider<String> create(DeviceViewModel deviceViewModel) {
        return new StringProviderFactory(deviceViewModel);
    }

    @Override
    public String get() {
        String deviceId = this.module.getDeviceId();
        Preconditions3.checkNotNull(deviceId, "Cannot return null from a non-@Nullable @Provides method");
        return deviceId;
    }
}
