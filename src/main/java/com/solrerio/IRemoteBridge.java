package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface with two calls taking a RemoteObject, a string, an int and a second
 * RemoteObject; both can throw RemoteException when the remote process fails.
 */
public interface IRemoteBridge extends IInterface {
    RemoteObject createRemoteObject(RemoteObject remoteObject, String str, int i, RemoteObject remoteObject2) throws RemoteException;

    RemoteObject sendRequest(RemoteObject remoteObject, String str, int i, RemoteObject remoteObject2) throws RemoteException;
}
