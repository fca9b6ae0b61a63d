package com.solrerio;

import android.app.Activity;
import android.os.Bundle;

/**
 * Forwards activity creation, with the two state bundles captured at construction, to the host's
 * delegate.
 */
public final class ActivityLifecycleDispatcher implements CallbackHost.LifecycleCallback {
    public final Activity activity;
    public final Bundle persistentState;
    public final Bundle savedInstanceState;
    public final CallbackHost callbackHost;

    public ActivityLifecycleDispatcher(CallbackHost callbackHost, Activity activity, Bundle savedInstanceState, Bundle persistentState) {
        this.callbackHost = callbackHost;
        this.activity = activity;
        this.savedInstanceState = savedInstanceState;
        this.persistentState = persistentState;
    }

    @Override // com.solrerio.CallbackHost.LifecycleCallback
    public final void onCreate(LifecycleDelegate lifecycleDelegate) {
        // The lifecycleDelegate argument is ignored. The delegate is taken from callbackHost.
        CallbackHost.getDelegate(this.callbackHost).onActivityCreated(this.activity, this.savedInstanceState, this.persistentState);
    }

    @Override // com.solrerio.CallbackHost.LifecycleCallback
    public final int getOrder() {
        return 0;
    }
}
