package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Binder proxy for the maps camera update factory. Each transaction code must match the remote
 * method.
 */
public final class CameraUpdateFactoryProxy extends RemoteServiceProxy2 implements CameraUpdateDelegate {
    public CameraUpdateFactoryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final RemoteObject zoomTo(float f) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeFloat(f);
        // Code 4 is zoomTo. The reply is recycled only after its binder has been read.
        Parcel reply = transactAndReadReply(4, data);
        RemoteObject object = RemoteObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return object;
    }

    @Override
    public final RemoteObject newLatLngZoom(LatLng latLng, float f) throws RemoteException {
        Parcel data = obtainRequestParcel();
        // LatLng is written before the float, matching the order the remote reads them for code 9.
        ParcelCodec.write(data, latLng);
        data.writeFloat(f);
        Parcel reply = transactAndReadReply(9, data);
        RemoteObject object = RemoteObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return object;
    }
}
