package com.solrerio;

import android.os.IBinder;

/**
 * Binder proxy for the Google Fit sessions service. The descriptor string has to match the
 * service-side interface name.
 */
public final class GoogleFitSessionsApiProxy extends RemoteServiceProxy2 implements GoogleFitSessionsApi {

    public GoogleFitSessionsApiProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitSessionsApi");
    }
}
