package com.solrerio;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Forwards each location event to resultEmitter as a notifier object. resultEmitter must be set
 * before the first callback, or it throws NullPointerException.
 */
public final class LocationUpdateCallback extends LocationCallbackStub {
    public ListenerHolder<DataListenerType> resultEmitter;

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        this.resultEmitter.post(new LocationResultNotifier(this, locationResult));
    }

    @Override
    public final void onLocationAvailability(LocationAvailability locationAvailability) {
        this.resultEmitter.post(new LocationAvailabilityNotifier(this, locationAvailability));
    }
}
