package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface. createSignInButton can throw RemoteException when the remote call fails.
 */
public interface SignInButtonCreator extends IInterface {
    RemoteObject createSignInButton(RemoteObject remoteObject, SignInOptions signInOptions) throws RemoteException;
}
