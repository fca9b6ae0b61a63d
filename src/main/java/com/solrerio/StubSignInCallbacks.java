package com.solrerio;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Every callback is deliberately empty, so events reaching this stub are ignored. The methods are
 * final and cannot be overridden.
 */
public class StubSignInCallbacks extends SignInCallbacksStub {
    @Override
    public final void onSignInComplete(Status status, GoogleSignInAccount googleSignInAccount) throws RemoteException {
    }

    @Override
    public final void onSignOutComplete(Status status) throws RemoteException {
    }

    @Override
    public final void onRevokeComplete(Status status) throws RemoteException {
    }

    @Override
    public final void signIn(ApiException2 serviceRequest, ActivityResult activityResult) throws RemoteException {
    }

    /**
     * Left open for WeakCallbackListener, which hands the sign-in response on.
     */
    @Override
    public void onStatusUpdate(Event event) throws RemoteException {
    }
}
