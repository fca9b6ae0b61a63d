package com.solrerio;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Static holder for the maps camera delegate. setDelegate must run before any factory call,
 * otherwise getDelegate throws.
 */
public final class CameraUpdateFactoryHolder {
    public static CameraUpdateDelegate delegate;

    public static CameraUpdate zoomTo(float f) {
        try {
            return new CameraUpdate(getDelegate().zoomTo(f));
        } catch (RemoteException e) {
            // Wraps the checked RemoteException in an unchecked exception for callers.
            throw new RuntimeRemoteException(e);
        }
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float f) {
        try {
            return new CameraUpdate(getDelegate().newLatLngZoom(latLng, f));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public static CameraUpdateDelegate getDelegate() {
        // Reads the field once so that the checked value and the returned value are the same.
        CameraUpdateDelegate current = delegate;
        Preconditions.checkNotNull(current, "CameraUpdateFactory is not initialized");
        return current;
    }

    public static void setDelegate(CameraUpdateDelegate cameraUpdateDelegate) {
        delegate = Preconditions.checkNotNull(cameraUpdateDelegate);
    }
}
