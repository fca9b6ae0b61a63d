// Stand-in for Play Services' auth IGoogleSignInCallbacks stub (auth internals not served): the
// binder-side receiver of sign-in, sign-out and status results.
package com.solrerio;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Receives the outcome of one sign-in service call.
 */
public abstract class GoogleSignInCallbacks extends RemoteStub {
    public GoogleSignInCallbacks() {
        super("com.google.android.gms.auth.api.signin.internal.IGoogleSignInCallbacks");
    }

    public abstract void onSignIn(GoogleSignInAccount googleSignInAccount, Status status) throws RemoteException;

    public abstract void onSignOut(Status status) throws RemoteException;

    public abstract void onStatus(Status status) throws RemoteException;
}
