package com.solrerio;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy2 implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteServiceProxy2(IBinder iBinder, String descriptor) {
        this.remote = iBinder;
        this.descriptor = descriptor;
    }

    /**
     * Every request begins with the interface token, which the remote side checks against its
     * descriptor.
     */
    public final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * Flag 0 makes a blocking call, and readException rethrows any exception sent back. Both
     * parcels are recycled here, so callers must not touch the request afterwards.
     */
    public final void transact(int what, Parcel request) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(what, request, obtain, 0);
            obtain.readException();
        } finally {
            request.recycle();
            obtain.recycle();
        }
    }

    /**
     * A blocking call whose reply the caller reads and recycles; the request is recycled here.
     */
    public final Parcel transactAndReadReply(int what, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(what, request, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
        return reply;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
