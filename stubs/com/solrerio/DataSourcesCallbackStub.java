// Stand-in for Play Services' fitness status-callback binder stub (fitness not served): receives a
// Status over Binder and hands it to onResult; asInterface turns a binder back into the callback.
package com.solrerio;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Binder side of ResponseCallback: transaction 1 carries the status.
 */
public abstract class DataSourcesCallbackStub extends RemoteStub implements ResponseCallback {
    public static final String DESCRIPTOR = "com.google.android.gms.fitness.internal.IStatusCallback";

    /**
     * Sends onResult to a callback in another process.
     */
    public static final class Proxy extends RemoteServiceProxy2 implements ResponseCallback {
        public Proxy(IBinder iBinder) {
            super(iBinder, DESCRIPTOR);
        }

        @Override
        public final void onResult(Status status) throws RemoteException {
            Parcel data = obtainRequestParcel();
            ParcelCodec.write(data, status);
            transact(1, data);
        }
    }

    public DataSourcesCallbackStub() {
        super(DESCRIPTOR);
    }

    /**
     * Null for a null binder; the local callback for one in this process; else a proxy.
     */
    public static ResponseCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface local = iBinder.queryLocalInterface(DESCRIPTOR);
        return local instanceof ResponseCallback ? (ResponseCallback) local : new Proxy(iBinder);
    }

    @Override
    public boolean handleTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onResult(ParcelCodec.<Status>createParcelable(data, Status.CREATOR));
        return true;
    }
}
