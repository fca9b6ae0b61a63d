// Stand-in for Play Services' store of a GoogleApiClient's unconsumed pending results (base
// internals not served).
package com.solrerio;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The pending results not yet consumed; a result leaves once consumed.
 */
public final class PendingResultTracker {
    public final Set<BasePendingResult<?>> results = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<BasePendingResult<?>, Boolean>()));
}
