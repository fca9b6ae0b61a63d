package com.solrerio;

import android.os.Bundle;

public final class BundleLoaderCallback implements CallbackHost.LifecycleCallback {
    public final Bundle bundle;
    public final CallbackHost host;

    public BundleLoaderCallback(CallbackHost owner, Bundle args) {
        this.host = owner;
        this.bundle = args;
    }

    @Override
    public final void onCreate(LifecycleDelegate delegate) {
        // The delegate argument is ignored. The stored bundle is what gets passed to create.
        CallbackHost.getDelegate(this.host).onCreate(this.bundle);
    }

    @Override
    public final int getOrder() {
        // Fixed loader id; every instance reports 1.
        return 1;
    }
}
