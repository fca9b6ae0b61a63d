package com.solrerio;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class StatusOnlyPendingResult extends BasePendingResult {
    public StatusOnlyPendingResult(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    /**
     * The result for a status is the status itself, so callers only ever get a Status back.
     */
    @Override
    public Result2 a(Status status) {
        return status;
    }
}
