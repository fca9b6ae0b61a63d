// Stand-in for Play Services' location-result notifier (location not served): hands one result to
// the registered DataListenerType on its holder's looper.
package com.solrerio;

import com.google.android.gms.location.LocationResult;

/**
 * Delivers one LocationResult; nothing happens when the listener is gone.
 */
public final class LocationResultNotifier implements ListenerHolder.Notifier<DataListenerType> {
    public final LocationResult locationResult;

    public LocationResultNotifier(LocationUpdateCallback callback, LocationResult locationResult) {
        this.locationResult = locationResult;
    }

    @Override
    public final void onAvailable(DataListenerType listener) {
        listener.onLocationResult(this.locationResult);
    }

    @Override
    public final void onMissing() {
    }
}
