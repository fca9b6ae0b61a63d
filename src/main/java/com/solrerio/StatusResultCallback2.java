package com.solrerio;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusResultCallback2 extends NoOpSignInCallbacks {

    public final BasePendingResult pendingResult;

    public StatusResultCallback2(BasePendingResult statusResultCallback) {
        this.pendingResult = statusResultCallback;
    }

    /**
     * Completes the pending result with the sign-out status, which is cast to Result2.
     */
    @Override
    public final void onSignOut(Status status) throws RemoteException {
        this.pendingResult.setResult((Result2) status);
    }
}
