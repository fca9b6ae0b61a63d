/*
 * Binder client for the sign-in service, identified by the interface descriptor handed to the base
 * proxy. Each method obtains a request parcel, writes its arguments in a fixed order and sends it
 * through transactAndReadReply with a numeric transaction code.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInServiceProxy extends RemoteServiceProxy2 implements SignInService {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    @Override // com.solrerio.SignInService
    public final void sendSignInOptions(SignInOptions2 accountAccessor, int sessionId, boolean isDefaultAccount) throws RemoteException {
        // The write order and the code 9 must match what the remote side reads; reordering the
        // fields would make it decode the wrong values.
        Parcel parcel = obtainRequestParcel();
        ParcelCodec.write(parcel, accountAccessor);
        parcel.writeInt(sessionId);
        ParcelCodec.write(parcel, isDefaultAccount);
        transactAndReadReply(9, parcel);
    }

    @Override // com.solrerio.SignInService
    public final void sendSyncState(int sessionId) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        parcel.writeInt(sessionId);
        transactAndReadReply(7, parcel);
    }

    @Override // com.solrerio.SignInService
    public final void sendSignInRequest(ActionResult actionResult, SignInCallbacks signInCallbacks) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelCodec.write(parcel, actionResult);
        ParcelCodec.write(parcel, signInCallbacks);
        transactAndReadReply(12, parcel);
    }
}
