package com.solrerio;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each call writes its arguments in the order the service reads them, then sends a fixed
 * transaction code. Codes and order must match the service-side interface.
 */
public final class GoogleLocationManagerProxy extends LocationCallbackBase implements LocationService {
    public GoogleLocationManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void addListener(StatusCallback statusCallback) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.write(data, statusCallback);
        // One-way call; no reply parcel is read.
        transactWithoutReply(75, data);
    }

    @Override
    public final void requestUpdates(LocationRequestData locationRequest, RequestOptions requestOptions, String str) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.write(data, locationRequest);
        ParcelHelper.write(data, requestOptions);
        data.writeString(str);
        transactWithoutReply(63, data);
    }

    @Override
    public final void removeListener(ListenerCallback listenerCallback) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.write(data, listenerCallback);
        transactWithoutReply(59, data);
    }

    @Override
    public final Location getLastLocation(String str) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(str);
        // The reply is read and then recycled, so the returned Location must not depend on the
        // parcel afterwards.
        Parcel reply = transactWithReply(21, data);
        Location location = ParcelHelper.read(reply, Location.CREATOR);
        reply.recycle();
        return location;
    }

    @Override
    public final void setMockEnabled(boolean z) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.write(data, z);
        transactWithoutReply(12, data);
    }
}
