package com.solrerio;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnMapReadyCallbackStub extends RemoteStub implements ResultCallback4 {
    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean handleTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction code 1 is handled; for any other code this returns false and leaves it
        // unhandled.
        if (code != 1) {
            return false;
        }
        IBinder binder = data.readStrongBinder();
        CallbackResult delegate;
        // A null binder reaches onResult as a null delegate.
        if (binder == null) {
            delegate = null;
        } else {
            // Use the local delegate when in the same process, otherwise wrap the remote binder.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            delegate = localInterface instanceof CallbackResult ? (CallbackResult) localInterface : new GoogleMapDelegateProxy(binder);
        }
        onResult(delegate);
        // Written only after onResult returns; an exception thrown there propagates before any
        // reply is written.
        reply.writeNoException();
        return true;
    }
}
