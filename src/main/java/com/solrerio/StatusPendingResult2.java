package com.solrerio;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A pending result whose failure value is the Status itself.
 */
public abstract class StatusPendingResult2 extends BasePendingResult {
    public StatusPendingResult2(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public Result2 a(Status status) {
        Preconditions.checkState(!status.m());
        return status;
    }
}
