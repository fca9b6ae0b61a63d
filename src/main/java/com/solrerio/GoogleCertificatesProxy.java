package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sends binder calls to the certificates service named by the interface token.
 */
public final class GoogleCertificatesProxy extends RemoteServiceProxy2 implements CertificatesApi {
    public GoogleCertificatesProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final boolean isCertificateValid(SessionToken sessionToken, RemoteObject iObjectWrapper) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelCodec.writeParcelable(data, sessionToken);
        ParcelCodec.writeInterface(data, iObjectWrapper);
        // Transaction code 5 must match the remote method; the reply is recycled after reading.
        Parcel reply = transactAndReadReply(5, data);
        boolean result = ParcelCodec.readBoolean(reply);
        reply.recycle();
        return result;
    }
}
