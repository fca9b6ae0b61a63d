package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class FitConfigProxy extends RemoteServiceProxy2 implements FitConfigApi {
    public FitConfigProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitConfigApi");
    }

    @Override // com.solrerio.FitConfigApi
    public final void setConfig(BinderWrapper binderWrapper) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelCodec.write(data, binderWrapper);
        // Code 22 must match the remote IGoogleFitConfigApi method, and the binder is written into
        // data before the transact call.
        transact(22, data);
    }
}
