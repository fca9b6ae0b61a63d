package com.solrerio;

public final class ProviderFactory implements Factory<HourNotificationProvider> {
    public final ServiceProvider module;

    public ProviderFactory(ServiceProvider serviceProvider) {
        this.module = serviceProvider;
    }

    public static Factory<HourNotificationProvider> create(ServiceProvider serviceProvider) {
        return new ProviderFactory(serviceProvider);
    }

    @Override
    public HourNotificationProvider get() {
        HourNotificationProvider profileProvider = this.module.getProfileProvider();
        Preconditions3.checkNotNull(profileProvider, "Cannot return null from a non-@Nullable @Provides method");
        return profileProvider;
    }
}
