package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for the "com.google.android.gms.dynamite.IDynamiteLoaderV2" interface.
 */
public final class DynamiteLoaderV2Proxy extends RemoteServiceProxy2 implements IRemoteBridge {
    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    @Override // com.solrerio.IRemoteBridge
    public final RemoteObject createRemoteObject(RemoteObject wrapper, String name, int value, RemoteObject extra) throws RemoteException {
        // The write order of wrapper, name, value and extra must match the order the remote side
        // reads them.
        Parcel obtainParcel = obtainRequestParcel();
        ParcelCodec.writeWrapper(obtainParcel, wrapper);
        obtainParcel.writeString(name);
        obtainParcel.writeInt(value);
        ParcelCodec.writeWrapper(obtainParcel, extra);
        // Transaction code 3 selects this call and 2 selects sendRequest. Changing either targets
        // a different remote method.
        Parcel transact = transactAndReadReply(3, obtainParcel);
        RemoteObject asInterface = RemoteObject.Stub.asInterface(transact.readStrongBinder());
        // The reply is recycled only after the binder has been read from it.
        transact.recycle();
        return asInterface;
    }

    @Override // com.solrerio.IRemoteBridge
    public final RemoteObject sendRequest(RemoteObject wrapper, String name, int value, RemoteObject extra) throws RemoteException {
        Parcel obtainParcel = obtainRequestParcel();
        ParcelCodec.writeWrapper(obtainParcel, wrapper);
        obtainParcel.writeString(name);
        obtainParcel.writeInt(value);
        ParcelCodec.writeWrapper(obtainParcel, extra);
        Parcel transact = transactAndReadReply(2, obtainParcel);
        RemoteObject asInterface = RemoteObject.Stub.asInterface(transact.readStrongBinder());
        transact.recycle();
        return asInterface;
    }
}
