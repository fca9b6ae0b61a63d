package com.solrerio;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Callback that drops a finished pending result from the tracker's results, so the tracker no
 * longer holds it.
 */
public final class PendingResultRemover2 implements PendingResultCallback2 {
    public final PendingResultTracker pendingResults;

    public PendingResultRemover2(PendingResultTracker tracker) {
        this.pendingResults = tracker;
    }

    @Override
    public final void onPendingResult(BasePendingResult<?> basePendingResult) {
        this.pendingResults.results.remove(basePendingResult);
    }
}
