package com.solrerio;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for the map view delegate. Each method sends one transaction code, which must match
 * the remote side's numbering.
 */
public final class MapViewDelegateProxy extends RemoteServiceProxy2 implements MapLifecycleDelegate {
    public MapViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }

    @Override
    public final void getMapAsync(ResultCallback4 resultCallback4) throws RemoteException {
        Parcel request = obtainRequestParcel();
        ParcelCodec.writeStrongInterface(request, resultCallback4);
        transact(9, request);
    }

    @Override
    public final RemoteObject getView() throws RemoteException {
        Parcel reply = transactAndReadReply(8, obtainRequestParcel());
        RemoteObject wrapper = RemoteObject.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return wrapper;
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel request = obtainRequestParcel();
        ParcelCodec.writeParcelable(request, bundle);
        Parcel reply = transactAndReadReply(7, request);
        // A nonzero flag means the remote side sent the bundle back, and its contents are read
        // into the caller's bundle.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transact(3, obtainRequestParcel());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transact(6, obtainRequestParcel());
    }

    @Override
    public final void onPause() throws RemoteException {
        transact(5, obtainRequestParcel());
    }

    @Override
    public final void onResume() throws RemoteException {
        transact(13, obtainRequestParcel());
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel request = obtainRequestParcel();
        ParcelCodec.writeParcelable(request, bundle);
        transact(2, request);
    }

    @Override
    public final void onStart() throws RemoteException {
        transact(12, obtainRequestParcel());
    }

    @Override
    public final void onStop() throws RemoteException {
        transact(4, obtainRequestParcel());
    }
}
