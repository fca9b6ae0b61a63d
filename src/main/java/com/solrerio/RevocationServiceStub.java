package com.solrerio;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub that forwards revocation service calls to the abstract methods.
 */
public abstract class RevocationServiceStub extends RemoteStub implements IRevocationService {
    public RevocationServiceStub() {
        super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
    }

    @Override // com.solrerio.StubBase
    public final boolean handleTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transaction code 1 revokes access and code 2 signs out; any other code returns false, so
        // it is left unhandled.
        if (code == 1) {
            revokeAccess();
        } else if (code != 2) {
            return false;
        } else {
            signOut();
        }
        return true;
    }
}
