// Stand-in for Play Services' ICertData binder stub (basement not served): the receiving side of
// what CertDataProxy sends, transaction 1 the wrapped certificate bytes and 2 their hash.
package com.solrerio;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * A certificate answering over Binder.
 */
public abstract class AbstractCertificateData extends RemoteStub implements IRemoteResultService {
    public AbstractCertificateData() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public boolean handleTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            RemoteObject config = getConfig();
            reply.writeNoException();
            reply.writeStrongBinder(config != null ? config.asBinder() : null);
            return true;
        }
        if (code == 2) {
            int version = getVersion();
            reply.writeNoException();
            reply.writeInt(version);
            return true;
        }
        return false;
    }
}
