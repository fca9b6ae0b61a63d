package com.solrerio;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Callbacks that reject every event; use only where no sign-in callback is expected.
 */
public class NoOpSignInCallbacks extends GoogleSignInCallbacks {
    @Override
    public void onSignIn(GoogleSignInAccount googleSignInAccount, Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSignOut(Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onStatus(Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }
}
