// Stand-in for Play Services' location-availability notifier (location not served): hands one
// availability change to the registered DataListenerType on its holder's looper.
package com.solrerio;

import com.google.android.gms.location.LocationAvailability;

/**
 * Delivers one LocationAvailability; nothing happens when the listener is gone.
 */
public final class LocationAvailabilityNotifier implements ListenerHolder.Notifier<DataListenerType> {
    public final LocationAvailability locationAvailability;

    public LocationAvailabilityNotifier(LocationUpdateCallback callback, LocationAvailability locationAvailability) {
        this.locationAvailability = locationAvailability;
    }

    @Override
    public final void onAvailable(DataListenerType listener) {
        listener.onLocationAvailability(this.locationAvailability);
    }

    @Override
    public final void onMissing() {
    }
}
