package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Remote calls; each may throw RemoteException when the remote side fails.
 */
public interface CameraUpdateDelegate extends IInterface {
    RemoteObject zoomTo(float f) throws RemoteException;

    RemoteObject newLatLngZoom(LatLng latLng, float f) throws RemoteException;
}
