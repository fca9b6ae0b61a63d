package com.solrerio;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract class StatusResultHolder extends BasePendingResult {
    public StatusResultHolder(GoogleApiClient client) {
        super(client);
    }

    /**
     * Hands back the given Status itself as the result, without wrapping it.
     */
    @Override
    public Result2 a(Status status) {
        return status;
    }
}
