package com.solrerio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
    public RemoteStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Every transaction reaches handleTransact unless Binder's own handling accepts it first.
     */
    @Override
    public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        boolean result = false;
        // User call codes only check the interface; codes above the last call transaction go to Binder
        if (code <= IBinder.LAST_CALL_TRANSACTION) {
            // enforceInterface throws when the caller wrote a different descriptor. handleTransact
            // then never sees that call.
            parcel.enforceInterface(getInterfaceDescriptor());
        } else {
            result = super.onTransact(code, parcel, reply, flags);
        }
        if (result) {
            return true;
        }
        return handleTransact(code, parcel, reply, flags);
    }

    /**
     * By default nothing is handled, and returning false reports the code as unknown.
     */
    public boolean handleTransact(int transactionCode, Parcel source, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
