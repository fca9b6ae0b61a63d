package com.solrerio;

import android.os.Bundle;

public interface ResultListener {
    void onBundleReceived(Bundle bundle);

    /**
     * Callback for incoming bundles, events and state changes.
     */
    void onEventReceived(ApiException2 serviceRequest);

    void onStateChanged(int i, boolean z);
}
