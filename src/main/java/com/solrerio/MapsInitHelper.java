package com.solrerio;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class MapsInitHelper {
    public static boolean initialized = false;

    /**
     * Idempotent: once initialization succeeds, later calls return 0 without loading again.
     */
    public static synchronized int initialize(Context context) {
        synchronized (MapsInitHelper.class) {
            Preconditions.checkNotNull(context, "Context is null");
            if (initialized) {
                return 0;
            }
            try {
                MapsDelegateCreator creator = MapsCreatorLoader.load(context);
                try {
                    CameraUpdateFactoryHolder.setDelegate(creator.getCameraUpdateFactoryDelegate());
                    BitmapDescriptorFactory.initialize(creator.getBitmapDescriptorFactoryDelegate());
                    // Set only after both factory delegates are installed, so a failed attempt can
                    // be retried.
                    initialized = true;
                    return 0;
                } catch (RemoteException e) {
                    // Remote failures are rethrown unchecked, and the flag is not set.
                    throw new RuntimeRemoteException(e);
                }
            } catch (GooglePlayServicesNotAvailableException e) {
                // Returns the Play services error code instead of throwing.
                return e.errorCode;
            }
        }
    }
}
