/*
 * Asks the module for its activity on every get(), caching nothing, and throws
 * NullPointerException if the module returns null. create is the same as calling the constructor.
 */
package com.solrerio;

import android.app.Activity;

/**
 * Hands out ProviderModule2.provideActivity() on each get().
 */
public final class ProviderModule2_ProvideActivityFactory implements Factory<Activity> {
    public final ProviderModule2 module;

    public ProviderModule2_ProvideActivityFactory(ProviderModule2 module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        Activity value = this.module.provideActivity();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<Activity> create(ProviderModule2 module) {
        return new ProviderModule2_ProvideActivityFactory(module);
    }
}
