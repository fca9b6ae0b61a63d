package com.solrerio;

/**
 * Hands out DeviceViewModel.getHourNotification() on each get().
 */
public final class DeviceViewModel_GetHourNotificationFactory implements Factory<HourNotification> {
    public final DeviceViewModel module;

    public DeviceViewModel_GetHourNotificationFactory(DeviceViewModel module) {
        this.module = module;
    }

    @Override
    public HourNotification get() {
        HourNotification value = this.module.getHourNotification();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<HourNotification> create(DeviceViewModel module) {
        return new DeviceViewModel_GetHourNotificationFactory(module);
    }
}
