/*
 * Dagger factory that asks the ServiceProvider module for its network object on every get().
 */
package com.solrerio;

import com.evlaria.frameworks.network.manager.MFNetwork;

/**
 * Hands out ServiceProvider.getNetwork() on each get(); scoping is left to the graph (DoubleCheck).
 */
public final class HttpClientProviderFactory implements Factory<MFNetwork> {
    public final ServiceProvider module;

    public HttpClientProviderFactory(ServiceProvider module) {
        this.module = module;
    }

    @Override
    public MFNetwork get() {
        MFNetwork value = this.module.getNetwork();
        // The value is checked against null, with this message, before it is handed out.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<MFNetwork> create(ServiceProvider module) {
        return new HttpClientProviderFactory(module);
    }
}
