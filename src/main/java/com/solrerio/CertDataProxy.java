package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CertDataProxy extends RemoteServiceProxy2 implements IRemoteResultService {
    public CertDataProxy(IBinder iBinder) {
        // Transaction codes 1 and 2 must match the method order of the remote interface for this
        // descriptor.
        super(iBinder, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final RemoteObject getConfig() throws RemoteException {
        Parcel parcel = transactAndReadReply(1, obtainRequestParcel());
        RemoteObject wrapper = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
        // The reply parcel is recycled only after its result has been read.
        parcel.recycle();
        return wrapper;
    }

    @Override
    public final int getVersion() throws RemoteException {
        Parcel parcel = transactAndReadReply(2, obtainRequestParcel());
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }
}
