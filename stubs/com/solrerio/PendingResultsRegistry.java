// Stand-in for Play Services' record of an API's in-flight pending results (base internals not
// served).
package com.solrerio;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The pending results still in flight, each with whether it runs under a GoogleApiClient.
 */
public final class PendingResultsRegistry {
    public final Map<BasePendingResult<?>, Boolean> pendingResults = Collections.synchronizedMap(new WeakHashMap<BasePendingResult<?>, Boolean>());

    public static Map<BasePendingResult<?>, Boolean> getPendingResults(PendingResultsRegistry registry) {
        return registry.pendingResults;
    }
}
