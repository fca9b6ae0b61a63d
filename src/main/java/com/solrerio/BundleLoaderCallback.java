package com.solrerio;

import android.os.Bundle;

public final class BundleLoaderCallback implements CallbackHost.Callback {
    public final Bundle bundle;
    public final CallbackHost host;

    public BundleLoaderCallback(CallbackHost owner, Bundle args) {
        this.host = owner;
        this.bundle = args;
    }

    @Override
    public final void onComplete(LifecycleDelegate delegate) {
        // The delegate argument is ignored. The stored bundle is what gets passed to create.
        CallbackHost.getDelegate(this.host).create(this.bundle);
    }

    @Override
    public final int getLoaderId() {
        // Fixed loader id; every instance reports 1.
        return 1;
    }
}
