package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInServiceProxy extends RemoteServiceProxy2 implements SignInService {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    @Override // com.solrerio.SignInService
    public final void sendSignInOptions(SignInOptions2 signInOptions2, int i, boolean z) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelCodec.write(parcel, signInOptions2);
        parcel.writeInt(i);
        ParcelCodec.write(parcel, z);
        transactAndReadReply(9, parcel);
    }

    @Override // com.solrerio.SignInService
    public final void sendSyncState(int i) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        parcel.writeInt(i);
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
