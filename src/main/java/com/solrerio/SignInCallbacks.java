package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Binder interface for sign-in, sign-out and revoke results; every call may throw RemoteException.
 */
public interface SignInCallbacks extends IInterface {

  void signIn(
      ApiException2 signInRequestParams,
      final ActivityResult callback) throws RemoteException;

  void onSignInComplete(final Status status, final GoogleSignInAccount account) throws RemoteException;

  void onStatusUpdate(Event status) throws RemoteException;

  void onRevokeComplete(final Status status) throws RemoteException;

  void onSignOutComplete(final Status status) throws RemoteException;
}
