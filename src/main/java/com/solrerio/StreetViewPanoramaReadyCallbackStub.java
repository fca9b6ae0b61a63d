package com.solrerio;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class StreetViewPanoramaReadyCallbackStub extends RemoteStub implements StreetViewPanoramaReadyCallback {
    public StreetViewPanoramaReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
    }

    @Override
    public final boolean handleTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction code 1 is handled. Any other code returns false and is left to the
        // caller.
        if (code != 1) {
            return false;
        }
        IBinder binder = data.readStrongBinder();
        StreetViewPanoramaDelegate delegate;
        if (binder == null) {
            delegate = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            // A binder from the same process is used directly, and a remote one is wrapped in a
            // proxy. A null binder reaches the callback as null.
            delegate = localInterface instanceof StreetViewPanoramaDelegate
                    ? (StreetViewPanoramaDelegate) localInterface
                    : new StreetViewPanoramaDelegateProxy(binder);
        }
        onStreetViewPanoramaReady(delegate);
        // The reply header is written only after the callback returns without throwing.
        reply.writeNoException();
        return true;
    }
}
