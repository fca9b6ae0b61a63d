// Stand-in for Play Services' LocationSettingsResult (location not served): the outcome of a
// location settings check.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;
import com.solrerio.Result2;

/**
 * SUCCESS (0) when the settings serve the requests, RESOLUTION_REQUIRED (6) with a resolution
 * that opens the location settings otherwise.
 */
public final class LocationSettingsResult implements Result2 {
    public final Status status;

    public LocationSettingsResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
