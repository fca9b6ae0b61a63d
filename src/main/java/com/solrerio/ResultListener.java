package com.solrerio;

import android.os.Bundle;

/**
 * Callback that receives a single result; also a callback for incoming bundles, events and state
 * changes (those default to doing nothing for listeners that only take results).
 */
public interface ResultListener<R extends Result2> {
    void onResult(R result);

    default void onBundleReceived(Bundle bundle) {
    }

    /**
     * Callback for incoming bundles, events and state changes.
     */
    default void onEventReceived(ApiException2 serviceRequest) {
    }

    default void onStateChanged(int i, boolean z) {
    }
}
