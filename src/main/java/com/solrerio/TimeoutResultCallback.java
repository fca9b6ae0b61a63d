package com.solrerio;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class TimeoutResultCallback implements GoogleApiClient.ConnectionFailedListener {
    public final StatusOnlyPendingResult pendingResult;

    public TimeoutResultCallback(GoogleApiClient taskRunner, StatusOnlyPendingResult statusPendingResult) {
        this.pendingResult = statusPendingResult;
    }

    @Override
    public final void onConnectionFailed(ApiException2 serviceRequest) {
        ((BasePendingResult) this.pendingResult).a((Result2) new Status(8));
    }
}
