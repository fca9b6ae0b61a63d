package com.solrerio;

import android.os.IBinder;

/**
 * Binder proxy bound to the Google Fit sensors interface descriptor.
 */
public final class GoogleFitSensorsProxy extends RemoteServiceProxy2 implements FitSensorsApi {
    public GoogleFitSensorsProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitSensorsApi");
    }
}
