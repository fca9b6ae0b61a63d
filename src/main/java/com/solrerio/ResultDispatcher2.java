package com.solrerio;

import android.os.Bundle;

import java.util.LinkedList;

public final class ResultDispatcher2 implements ResultCallback3<LifecycleDelegate> {

    public ResultDispatcher2(CallbackHost callbackHost) {
        host = callbackHost;
    }

    @Override
    public final void onResult(LifecycleDelegate lifecycleDelegate) {
        // The delegate is set first so that each callback's getDelegate returns it.
        CallbackHost.setDelegate(host, lifecycleDelegate);
        // Run the pending callbacks, then drop them
        for (CallbackHost.LifecycleCallback callback
                : CallbackHost.getPendingCallbacks(host)) {
            callback.onCreate(CallbackHost.getDelegate(host));
        }
        // Cleared after the loop, not while iterating, which would throw
        // ConcurrentModificationException.
        CallbackHost.getPendingCallbacks(host).clear();
        CallbackHost.setSavedState(host, (Bundle) null);
    }

    public final CallbackHost host;
}
