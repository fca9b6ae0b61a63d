package com.solrerio;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Replays on the callback every lifecycle step the host has already passed.
 */
public final class LifecycleStateRunnable implements Runnable {
    public final LifecycleCallback callback;
    public final String key;
    public final LifecycleHost host;

    public LifecycleStateRunnable(LifecycleHost host, LifecycleCallback lifecycleCallback, String key) {
        this.host = host;
        this.callback = lifecycleCallback;
        this.key = key;
    }

    @Override
    public final void run() {
        // Each check reads the state again, and the steps fire in rising order. A callback added
        // late therefore sees the same sequence as one present from the start. With no saved
        // state, the first step receives null.
        if (LifecycleHost.getLifecycleState(this.host) > 0) {
            this.callback.a(LifecycleHost.getSavedState(this.host) != null ? LifecycleHost.getSavedState(this.host).getBundle(this.key) : null);
        }
        if (LifecycleHost.getLifecycleState(this.host) >= 2) {
            this.callback.d();
        }
        if (LifecycleHost.getLifecycleState(this.host) >= 3) {
            this.callback.c();
        }
        if (LifecycleHost.getLifecycleState(this.host) >= 4) {
            this.callback.e();
        }
        if (LifecycleHost.getLifecycleState(this.host) >= 5) {
            this.callback.b();
        }
    }
}
