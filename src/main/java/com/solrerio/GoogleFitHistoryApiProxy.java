package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sends calls to the remote service by transaction code over the named binder interface.
 */
public final class GoogleFitHistoryApiProxy extends RemoteServiceProxy2 implements ButtonCallback {
    public GoogleFitHistoryApiProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitHistoryApi");
    }

    @Override
    public final void onButtonResult(ButtonResult buttonResult) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelCodec.write(data, buttonResult);
        // Transaction code 2 must match the code the service side expects for this call.
        transact(2, data);
    }
}
