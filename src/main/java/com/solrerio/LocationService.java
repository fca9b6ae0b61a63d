package com.solrerio;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A binder interface, so every call may throw RemoteException when the remote side fails.
 */
public interface LocationService extends IInterface {
    void register(ListenerCallback listenerCallback) throws RemoteException;

    void requestLocation(LocationRequest2 locationRequest2, RequestOptions requestOptions, String name) throws RemoteException;

    /**
     * This overload takes a StatusCallback, unlike the ListenerCallback register above.
     */
    void register(StatusCallback statusCallback) throws RemoteException;

    Location getLocation(String name) throws RemoteException;

    void setEnabled(boolean enabled) throws RemoteException;
}
