package com.solrerio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A binder that is its own local interface. Incoming calls end up in dispatchTransact.
 */
public class BinderStub2 extends Binder implements IInterface {

    public BinderStub2(final String descriptor) {
        // Registering under this descriptor lets queryLocalInterface return this object to
        // in-process callers.
        attachInterface(this, descriptor);
    }

    @Override
    public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags)
            throws RemoteException {
        boolean dispatched;
        // Codes up to LAST_CALL_TRANSACTION are user calls, and the caller's interface token is
        // checked first. Higher codes go to Binder's own handling.
        if (code <= Binder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(getInterfaceDescriptor());
            dispatched = false;
        } else {
            dispatched = super.onTransact(code, data, reply, flags);
        }
        if (dispatched) {
            return true;
        } else {
            // A system code that Binder did not handle still falls through to dispatchTransact.
            return dispatchTransact(code, data, reply, flags);
        }
    }

    public boolean dispatchTransact(final int code, final Parcel data, final Parcel reply,
            final int flags) throws RemoteException {
        // throw null raises NullPointerException, so any transaction reaching this base method
        // fails.
        throw null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
