package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface. transact can throw RemoteException when the remote call fails.
 */
public interface SignInButtonCreator extends IInterface {
    RemoteObject transact(RemoteObject remoteObject, SignInOptions signInOptions) throws RemoteException;
}
