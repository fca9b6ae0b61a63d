package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the IDynamiteLoader binder interface. Each call writes its arguments in the order
 * the remote side reads them and sends a fixed transaction code.
 */
public final class DynamiteLoaderProxy extends RemoteServiceProxy2 implements DynamiteLoader {

    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    @Override
    public final RemoteObject createModuleContext(RemoteObject object, String name, int value) throws RemoteException {
        // Argument order (interface, string, int) must match the remote reader exactly.
        Parcel requestParcel = obtainRequestParcel();
        ParcelCodec.writeStrongInterface(requestParcel, object);
        requestParcel.writeString(name);
        requestParcel.writeInt(value);
        // Transaction code 2. The reply is owned here and recycled once the binder has been read.
        Parcel reply = transactAndReadReply(2, requestParcel);
        RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final int getModuleVersion(RemoteObject object, String name, boolean flag) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        ParcelCodec.writeStrongInterface(requestParcel, object);
        requestParcel.writeString(name);
        ParcelCodec.writeBoolean(requestParcel, flag);
        Parcel reply = transactAndReadReply(3, requestParcel);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final int getLoaderVersion() throws RemoteException {
        // Code 6 sends only the interface token.
        Parcel reply = transactAndReadReply(6, obtainRequestParcel());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final int getModuleVersionV2(RemoteObject object, String name, boolean flag) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        ParcelCodec.writeStrongInterface(requestParcel, object);
        requestParcel.writeString(name);
        ParcelCodec.writeBoolean(requestParcel, flag);
        // Same arguments as getModuleVersion; only the transaction code differs (5 instead of 3).
        Parcel reply = transactAndReadReply(5, requestParcel);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final RemoteObject createModuleContextV2(RemoteObject object, String name, int value) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        ParcelCodec.writeStrongInterface(requestParcel, object);
        requestParcel.writeString(name);
        requestParcel.writeInt(value);
        // Same arguments as createModuleContext, sent with code 4.
        Parcel reply = transactAndReadReply(4, requestParcel);
        RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
