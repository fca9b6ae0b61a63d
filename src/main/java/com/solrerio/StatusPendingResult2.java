package com.solrerio;

import com.google.android.gms.common.api.Status;

/**
 * A pending result whose failure value is the Status itself.
 */
public abstract class StatusPendingResult2 extends PendingResultBase {
    public StatusPendingResult2(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public Result2 createFailedResult(Status status) {
        Preconditions.checkState(!status.m());
        return status;
    }
}
