package com.solrerio;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract class StatusResultConverter extends BasePendingResult {
    public StatusResultConverter(GoogleApiClient apiClient) {
        super(apiClient);
    }

    /**
     * The Status itself serves as the result once the check passes.
     */
    @Override
    public Result2 a(Status status) {
        Preconditions.checkState(!status.m());
        return status;
    }
}
