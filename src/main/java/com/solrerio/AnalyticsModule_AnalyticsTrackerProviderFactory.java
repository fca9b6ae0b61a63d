/*
 * Supplies the analytics tracker binding by asking the held ServiceProvider for getDeviceHelper()
 * on every get(). Nothing is cached here. The value passes a not-null check with the non-nullable
 * provide-method message before it is returned, and create() only calls the constructor.
 */
package com.solrerio;

/**
 * Hands out ServiceProvider.getDeviceHelper() on each get(); scoping is left to the graph (DoubleCheck).
 */
public final class AnalyticsModule_AnalyticsTrackerProviderFactory implements Factory<AnalyticsTracker> {
    public final ServiceProvider module;

    public AnalyticsModule_AnalyticsTrackerProviderFactory(ServiceProvider module) {
        this.module = module;
    }

    @Override
    public AnalyticsTracker get() {
        AnalyticsTracker value = this.module.getDeviceHelper();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<AnalyticsTracker> create(ServiceProvider module) {
        return new AnalyticsModule_AnalyticsTrackerProviderFactory(module);
    }
}
