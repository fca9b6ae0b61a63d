package com.solrerio;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackStub extends RemoteStub implements LocationCallbackListener {

    /**
     * A null binder yields null. An in-process binder returns its local implementation. Otherwise
     * the binder is wrapped in LocationCallbackProxy.
     */
    public static LocationCallbackListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
        if (queryLocalInterface instanceof LocationCallbackListener) {
            return (LocationCallbackListener) queryLocalInterface;
        }
        return new LocationCallbackProxy(iBinder);
    }

    @Override
    public final boolean handleTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        LocationResult locationResult;
        LocationAvailability locationAvailability;
        // Code 1 delivers a location result and code 2 delivers availability. Other codes return
        // false so the caller treats them as unhandled.
        switch (code) {
            case 1:
                locationResult = ParcelCodec.createParcelable(data, LocationResult.CREATOR);
                onLocationResult(locationResult);
                break;
            case 2:
                locationAvailability = ParcelCodec.createParcelable(data, LocationAvailability.CREATOR);
                onLocationAvailability(locationAvailability);
                break;
            default:
                return false;
        }
        return true;
    }

    protected LocationCallbackStub() {
        super(null);
    }
}
