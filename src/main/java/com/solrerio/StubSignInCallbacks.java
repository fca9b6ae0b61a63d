package com.solrerio;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Every callback is deliberately empty, so events reaching this stub are ignored. The methods are
 * final and cannot be overridden.
 */
public class StubSignInCallbacks extends StubSignInCallbacks2 {
    @Override
    public final void onSignInComplete(Status status, GoogleSignInAccount googleSignInAccount) throws RemoteException {
    }

    @Override
    public final void onStatusResult(Status status) throws RemoteException {
    }

    @Override
    public final void onStatusUpdate(Status status) throws RemoteException {
    }

    @Override
    public final void onServiceResponse(ApiException2 serviceRequest, ServiceCallback serviceCallback) throws RemoteException {
    }
}
