/*
 * Supplies the PortfolioApp from the module: every get() calls getApp again, checks the value
 * against null through Preconditions3 with the standard @Provides message and returns it; create
 * only wraps the module.
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;

/**
 * Hands out ServiceProvider.getApp() on each get(); scoping is left to the graph (DoubleCheck).
 */
public final class PortfolioAppProviderFactory implements Factory<PortfolioApp> {
    public final ServiceProvider module;

    public PortfolioAppProviderFactory(ServiceProvider module) {
        this.module = module;
    }

    @Override
    public PortfolioApp get() {
        PortfolioApp value = this.module.getApp();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<PortfolioApp> create(ServiceProvider module) {
        return new PortfolioAppProviderFactory(module);
    }
}
