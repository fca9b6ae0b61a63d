package com.solrerio;

import android.os.IBinder;

/**
 * Proxy bound to the fused-location callback interface; its calls come from the base class.
 */
public final class FusedLocationCallbackProxy extends RemoteServiceProxy2 implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
