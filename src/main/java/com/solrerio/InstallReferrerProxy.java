package com.solrerio;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerProxy extends RemoteServiceProxy2 implements InstallReferrerService {
    public InstallReferrerProxy(IBinder iBinder) {
        // The descriptor must match the remote service's interface token, or the service rejects
        // the call.
        super(iBinder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    @Override
    public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelCodec.writeParcelable(data, bundle);
        Parcel reply = transactAndReadReply(1, data);
        Bundle result = ParcelCodec.readParcelable(reply, Bundle.CREATOR);
        // Read the Bundle before recycling, because the reply must not be used afterwards.
        reply.recycle();
        return result;
    }
}
