package com.solrerio;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Handles the result of a sign-out or revoke: clears stored sign-in data, reconnects if needed,
 * then forwards the status.
 */
public final class ResultCallback implements ResultCallback2 {
    public final GoogleApiClient taskRunner;
    public final StatusOnlyPendingResult pendingResult;
    public final boolean disconnectAfterResult;
    public final GoogleApiClient googleApiClient;

    public ResultCallback(GoogleApiClient taskRunner, StatusOnlyPendingResult pendingResult, boolean disconnectAfterResult, GoogleApiClient googleApiClient) {
        this.taskRunner = taskRunner;
        this.pendingResult = pendingResult;
        this.disconnectAfterResult = disconnectAfterResult;
        this.googleApiClient = googleApiClient;
    }

    @Override
    public final void onResult(Result2 result) {
        Status status = (Status) result;
        // Stored sign-in data is cleared whatever the status.
        SignInStore.getInstance(this.taskRunner.getContext()).clear();
        if (status.m() && this.taskRunner.isConnected()) {
            this.taskRunner.reconnect();
        }
        ((BasePendingResult) this.pendingResult).a((Result2) status);
        if (this.disconnectAfterResult) {
            this.googleApiClient.disconnect();
        }
    }
}
