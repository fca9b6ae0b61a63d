/*
 * Supplies the application Context by asking ServiceProvider.getAppContext() on every get(), and
 * checks the value before returning it.
 */
package com.solrerio;

import android.content.Context;

/**
 * Hands out ServiceProvider.getAppContext() on each get(); scoping is left to the graph (DoubleCheck).
 */
public final class ContextProviderFactory implements Factory<Context> {
    public final ServiceProvider module;

    public ContextProviderFactory(ServiceProvider module) {
        this.module = module;
    }

    @Override
    public Context get() {
        Context value = this.module.getAppContext();
        // The module's context is passed to Preconditions3.checkNotNull with the non-@Nullable
        // @Provides message.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<Context> create(ServiceProvider module) {
        return new ContextProviderFactory(module);
    }
}
