package com.solrerio;

import com.google.android.gms.common.api.Status;

public abstract class StatusResultConverter extends ApiCall {
    public StatusResultConverter(GoogleApiClient apiClient) {
        super(apiClient);
    }

    /**
     * The Status itself serves as the result once the check passes.
     */
    @Override
    public Result2 createResult(Status status) {
        Assertions.check(!status.m());
        return status;
    }
}
