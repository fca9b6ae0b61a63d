package com.solrerio;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each call writes its arguments in the order the service reads them, then sends a fixed
 * transaction code. Codes and order must match the service-side interface.
 */
public final class GoogleLocationManagerProxy extends RemoteServiceProxy2 implements LocationService {
    public GoogleLocationManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void addListener(StatusCallback statusCallback) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelCodec.write(data, statusCallback);
        // One-way call; no reply parcel is read.
        transact(75, data);
    }

    @Override
    public final void requestUpdates(LocationRequestData locationRequest, RequestOptions requestOptions, String str) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelCodec.write(data, locationRequest);
        ParcelCodec.write(data, requestOptions);
        data.writeString(str);
        transact(63, data);
    }

    @Override
    public final void removeListener(ListenerCallback listenerCallback) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelCodec.write(data, listenerCallback);
        transact(59, data);
    }

    @Override
    public final Location getLastLocation(String str) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeString(str);
        // The reply is read and then recycled, so the returned Location must not depend on the
        // parcel afterwards.
        Parcel reply = transactAndReadReply(21, data);
        Location location = ParcelCodec.read(reply, Location.CREATOR);
        reply.recycle();
        return location;
    }

    @Override
    public final void setMockEnabled(boolean z) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelCodec.write(data, z);
        transact(12, data);
    }
}
