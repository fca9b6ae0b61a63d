/*
 * Sends its call to the cast service client's w() with a bv wrapping this call, and returns the
 * failure Status itself as the failed result.
 */
package com.solrerio;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Returns the given Status itself as the failed result.
 */
public final class StatusApiCall extends cv {
    public StatusApiCall(nw apiClient) {
        super(apiClient);
    }

    @Override
    public final void doExecute(kw.b client) throws RemoteException {
        // The client given here must be a wu, or the cast throws.
        wu serviceClient = (wu) client;
        ((iv) serviceClient.w()).b(new bv(this), serviceClient.F());
    }

    @Override
    public final rw createFailedResult(Status status) {
        return status;
    }
}
