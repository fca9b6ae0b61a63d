package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client stub that forwards calls across a Binder to the remote sign-in button creator, using the
 * named interface descriptor.
 */
public final class SignInButtonCreatorProxy extends RemoteServiceProxy2 implements SignInButtonCreator {
    public SignInButtonCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.ISignInButtonCreator");
    }

    @Override
    public final RemoteObject createSignInButton(RemoteObject remoteObject,
            SignInOptions signInOptions) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelCodec.writeStrongInterface(data, remoteObject);
        ParcelCodec.writeParcelable(data, signInOptions);
        // Transaction code 2 selects the remote method; the argument order must match what the
        // remote side reads.
        Parcel reply = transactAndReadReply(2, data);
        RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
        // The reply parcel is recycled after the binder has been read from it.
        reply.recycle();
        return result;
    }
}
