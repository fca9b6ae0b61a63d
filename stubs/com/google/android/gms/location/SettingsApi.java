// Stand-in for Play Services' SettingsApi (location not served): checks the device's location
// settings against location requests.
package com.google.android.gms.location;

import com.solrerio.GoogleApiClient;
import com.solrerio.PendingResultCallback;

/**
 * Checks whether the location settings serve the given requests.
 */
public interface SettingsApi {
    PendingResultCallback<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request);
}
