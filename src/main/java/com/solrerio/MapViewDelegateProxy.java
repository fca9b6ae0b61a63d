package com.solrerio;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for the map view delegate. Each method sends one transaction code, which must match
 * the remote side's numbering.
 */
public final class MapViewDelegateProxy extends MapsProxyBase implements MapLifecycleDelegate {
    public MapViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }

    @Override
    public final void getMapAsync(ResultCallback4 resultCallback4) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelCodec.writeStrongInterface(request, resultCallback4);
        transactVoid(9, request);
    }

    @Override
    public final IObjectWrapper getView() throws RemoteException {
        Parcel reply = transactWithReply(8, obtainRequest());
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return wrapper;
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelCodec.writeParcelable(request, bundle);
        Parcel reply = transactWithReply(7, request);
        // A nonzero flag means the remote side sent the bundle back, and its contents are read
        // into the caller's bundle.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transactVoid(3, obtainRequest());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transactVoid(6, obtainRequest());
    }

    @Override
    public final void onPause() throws RemoteException {
        transactVoid(5, obtainRequest());
    }

    @Override
    public final void onResume() throws RemoteException {
        transactVoid(13, obtainRequest());
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelCodec.writeParcelable(request, bundle);
        transactVoid(2, request);
    }

    @Override
    public final void onStart() throws RemoteException {
        transactVoid(12, obtainRequest());
    }

    @Override
    public final void onStop() throws RemoteException {
        transactVoid(4, obtainRequest());
    }
}
