/*
 * A factory that gets the second time zone store from ServiceProvider.getFileProvider() on every
 * get() and fails on a null result. Whether each call yields a new store or a shared one depends
 * on getFileProvider.
 */
package com.solrerio;

/**
 * Hands out ServiceProvider.getFileProvider() on each get(); scoping is left to the graph (DoubleCheck).
 */
public final class SecondTimezoneProviderFactory implements Factory<SecondTimezoneProvider> {
    public final ServiceProvider module;

    public SecondTimezoneProviderFactory(ServiceProvider module) {
        this.module = module;
    }

    @Override
    public SecondTimezoneProvider get() {
        SecondTimezoneProvider value = this.module.getFileProvider();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<SecondTimezoneProvider> create(ServiceProvider module) {
        return new SecondTimezoneProviderFactory(module);
    }
}
