package com.solrerio;

import android.os.IBinder;

/**
 * The descriptor string must equal the service's interface name exactly, or transactions are
 * rejected.
 */
public final class GoogleFitRecordingProxy extends RemoteServiceProxy2 implements IGoogleFitRecordingApi {
    public GoogleFitRecordingProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitRecordingApi");
    }
}
