package com.solrerio;

import android.location.Location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

/**
 * Location API. Updates are requested and removed through a client and a listener.
 */
@Deprecated
public interface FusedLocationApi {
    Location getLastLocation(GoogleApiClient googleApiClient);

    PendingResultCallback<Status> removeLocationUpdates(GoogleApiClient googleApiClient, LocationListener locationChangedListener);

    PendingResultCallback<Status> requestLocationUpdates(GoogleApiClient googleApiClient, LocationRequest locationRequest, LocationListener locationChangedListener);
}
