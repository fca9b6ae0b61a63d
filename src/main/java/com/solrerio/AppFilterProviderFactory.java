/*
 * Supplies the app filter provider binding by asking the held ServiceProvider for
 * getAppFilterProvider() on every get(). Nothing is cached here. The value passes a not-null check
 * with the non-nullable provide-method message, and create() only calls the constructor.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilterProvider;

/**
 * Hands out ServiceProvider.getAppFilterProvider() on each get(); scoping is left to the graph (DoubleCheck).
 */
public final class AppFilterProviderFactory implements Factory<AppFilterProvider> {
    public final ServiceProvider module;

    public AppFilterProviderFactory(ServiceProvider module) {
        this.module = module;
    }

    @Override
    public AppFilterProvider get() {
        AppFilterProvider value = this.module.getAppFilterProvider();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<AppFilterProvider> create(ServiceProvider module) {
        return new AppFilterProviderFactory(module);
    }
}
