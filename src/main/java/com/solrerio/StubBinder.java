package com.solrerio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class StubBinder extends Binder implements IInterface {

    public StubBinder(String str) {
        attachInterface(this, str);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public boolean onCustomTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        throw null;
    }

    /**
     * Codes up to 0xFFFFFF (LAST_CALL_TRANSACTION) must carry this interface's descriptor. Higher
     * system codes go to Binder's default handling, and onCustomTransact runs unless that handled
     * the code.
     */
    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        boolean onTransact;
        if (i <= 16777215) {
            parcel.enforceInterface(getInterfaceDescriptor());
            onTransact = false;
        } else {
            onTransact = super.onTransact(i, parcel, parcel2, i2);
        }
        return onTransact ? true : onCustomTransact(i, parcel, parcel2, i2);
    }
}
