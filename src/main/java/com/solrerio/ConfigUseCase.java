/*
 * Wraps the app's LocalBroadcastManager, checked against null when built.
 */
package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;

/**
 * Injected into the weather micro app service beside its hand use cases; it keeps the app's
 * broadcast manager, through which the service's device replies arrive.
 */
public class ConfigUseCase {
    public final LocalBroadcastManager localBroadcastManager;

    public ConfigUseCase(LocalBroadcastManager localBroadcastManager) {
        this.localBroadcastManager = Preconditions2.checkNotNull(localBroadcastManager, "localBroadcastManager cannot be null!");
    }
}
