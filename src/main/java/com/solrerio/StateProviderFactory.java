/*
 * A LocalBroadcastManager provider that caches nothing: on every get() it calls
 * module.getPreferences() and passes the value through Preconditions3.checkNotNull before
 * returning it.
 */
package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;

/**
 * Hands out ServiceProvider.getPreferences(), the local broadcast manager the hand and mapping use
 * cases talk to the watch service through; scoping is left to the graph (DoubleCheck).
 */
public final class StateProviderFactory implements Factory<LocalBroadcastManager> {
    /**
     * Held so each get() asks the module again; whether one instance is shared is up to the
     * module.
     */
    public final ServiceProvider module;

    public StateProviderFactory(ServiceProvider module) {
        this.module = module;
    }

    @Override
    public LocalBroadcastManager get() {
        LocalBroadcastManager value = this.module.getPreferences();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<LocalBroadcastManager> create(ServiceProvider module) {
        return new StateProviderFactory(module);
    }
}
