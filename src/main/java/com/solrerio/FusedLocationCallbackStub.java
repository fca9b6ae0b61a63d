package com.solrerio;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives location results over Binder under the callback interface name passed to the base
 * class; subclasses implement onLocationProviderResult.
 */
public abstract class FusedLocationCallbackStub extends RemoteStub implements FusedLocationCallback {
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    public abstract void onLocationProviderResult(StatusResult result) throws RemoteException;

    @Override
    public final boolean handleTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction code 1 is handled; returning false lets any other code go unanswered.
        if (code != 1) {
            return false;
        }
        // The result may be null if the parcel carries no object.
        onLocationProviderResult(ParcelCodec.<StatusResult>createParcelable(data, StatusResult.CREATOR));
        return true;
    }
}
