/*
 * Wraps the module's getDataProvider in a Factory: each get() asks the module again, checks the
 * result against null through Preconditions3 and returns it; create only wraps the module in a new
 * factory.
 */
package com.solrerio;

/**
 * Hands out ServiceProvider.getDataProvider() on each get(); scoping is left to the graph (DoubleCheck).
 */
public final class PinStoreProviderFactory implements Factory<FailedRequestStore> {
    public final ServiceProvider module;

    public PinStoreProviderFactory(ServiceProvider module) {
        this.module = module;
    }

    @Override
    public FailedRequestStore get() {
        FailedRequestStore value = this.module.getDataProvider();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<FailedRequestStore> create(ServiceProvider module) {
        return new PinStoreProviderFactory(module);
    }
}
