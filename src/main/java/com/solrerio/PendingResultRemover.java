/*
 * Status callback that removes one pending result from its registry once that result's status
 * arrives, so the registry stops tracking it. The status value is ignored, so removal happens on
 * success and failure alike.
 */
package com.solrerio;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultRemover implements PendingResultCallback.Callback {
    public final PendingResultsRegistry registry;
    public final BasePendingResult result;

    public PendingResultRemover(PendingResultsRegistry pendingResultsRegistry, BasePendingResult basePendingResult) {
        this.registry = pendingResultsRegistry;
        this.result = basePendingResult;
    }

    @Override // com.solrerio.PendingResultCallback.Callback
    public final void onStatusReady(Status status) {
        PendingResultsRegistry.getPendingResults(this.registry).remove(this.result);
    }
}
