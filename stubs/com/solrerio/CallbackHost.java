// Stand-in for Play Services' DeferredLifecycleHelper (dynamic not served): holds the delegate
// once it has been created, and the lifecycle steps waiting for it with the saved state.
package com.solrerio;

import android.os.Bundle;

import java.util.LinkedList;

/**
 * A lifecycle helper whose delegate is created later; steps asked for before then wait in order.
 */
public class CallbackHost {
    /**
     * One lifecycle step to run on the delegate; the order is the lifecycle state it brings.
     */
    public interface LifecycleCallback {
        void onCreate(LifecycleDelegate delegate);

        int getOrder();
    }

    public LifecycleDelegate delegate;
    public Bundle savedState;
    public LinkedList<LifecycleCallback> pendingCallbacks;

    public static LifecycleDelegate getDelegate(CallbackHost host) {
        return host.delegate;
    }

    public static LifecycleDelegate setDelegate(CallbackHost host, LifecycleDelegate delegate) {
        host.delegate = delegate;
        return delegate;
    }

    public static LinkedList<LifecycleCallback> getPendingCallbacks(CallbackHost host) {
        if (host.pendingCallbacks == null) {
            host.pendingCallbacks = new LinkedList<>();
        }
        return host.pendingCallbacks;
    }

    public static Bundle setSavedState(CallbackHost host, Bundle savedState) {
        host.savedState = savedState;
        return savedState;
    }
}
