package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInServiceProxy extends RemoteBinderProxy implements SignInService {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    @Override // com.solrerio.SignInService
    public final void sendSignInOptions(SignInOptions2 signInOptions2, int i, boolean z) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.write(parcel, signInOptions2);
        parcel.writeInt(i);
        ParcelUtils.write(parcel, z);
        transactAndReadException(9, parcel);
    }

    @Override // com.solrerio.SignInService
    public final void sendSyncState(int i) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(i);
        transactAndReadException(7, parcel);
    }

    @Override // com.solrerio.SignInService
    public final void sendSignInRequest(ActionResult actionResult, SignInCallbacks signInCallbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.write(parcel, actionResult);
        ParcelUtils.write(parcel, signInCallbacks);
        transactAndReadException(12, parcel);
    }
}
