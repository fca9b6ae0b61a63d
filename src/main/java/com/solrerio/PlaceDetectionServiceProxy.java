package com.solrerio;

import android.os.IBinder;

/**
 * The descriptor string must match the remote place detection service interface exactly.
 */
public final class PlaceDetectionServiceProxy extends RemoteServiceProxy2 implements RemoteServiceInterface2 {
    public PlaceDetectionServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.places.internal.IGooglePlaceDetectionService");
    }
}
