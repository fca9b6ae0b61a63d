package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface with two calls taking a RemoteObject, a string, an int and a second
 * RemoteObject; both can throw RemoteException when the remote process fails.
 */
public interface IRemoteBridge extends IInterface {
    RemoteObject createRemoteObject(RemoteObject wrapper, String name, int value, RemoteObject extra) throws RemoteException;

    RemoteObject sendRequest(RemoteObject wrapper, String name, int value, RemoteObject extra) throws RemoteException;
}
