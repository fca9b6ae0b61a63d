// Stand-in for Play Services' ILocationCallback proxy (location not served): sends results and
// availability to a LocationCallbackListener in another process, with the transaction codes
// LocationCallbackStub reads (1 result, 2 availability).
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Caller side of a remote LocationCallbackListener.
 */
public final class LocationCallbackProxy extends RemoteServiceProxy2 implements LocationCallbackListener {
    public LocationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationCallback");
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelCodec.write(data, locationResult);
        transact(1, data);
    }

    @Override
    public final void onLocationAvailability(LocationAvailability locationAvailability) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelCodec.write(data, locationAvailability);
        transact(2, data);
    }
}
