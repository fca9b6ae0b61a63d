package com.solrerio;

import com.google.android.gms.common.api.internal.BasePendingResult;

public interface PendingResultCallback2 {
    /**
     * Receives a pending result when it is handed on.
     */
    void onPendingResult(BasePendingResult<?> basePendingResult);
}
