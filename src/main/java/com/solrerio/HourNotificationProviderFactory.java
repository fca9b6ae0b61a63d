package com.solrerio;

/**
 * Hands out the app's hour notification store (AppDataProvider's) on each get().
 */
public final class HourNotificationProviderFactory implements Factory<HourNotificationProvider> {
    public static final HourNotificationProviderFactory INSTANCE = new HourNotificationProviderFactory();

    @Override
    public HourNotificationProvider get() {
        HourNotificationProvider value = AppDataProvider.getInstance().getHourNotificationProvider();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<HourNotificationProvider> create() {
        return INSTANCE;
    }
}
