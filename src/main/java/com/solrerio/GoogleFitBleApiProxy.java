package com.solrerio;

import android.os.IBinder;

public final class GoogleFitBleApiProxy extends RemoteServiceProxy2 implements BinderInterface {
    public GoogleFitBleApiProxy(IBinder iBinder) {
        // Hands the binder to the base proxy with the IGoogleFitBleApi interface descriptor; no
        // calls are declared here.
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitBleApi");
    }
}
