// Stand-in for Play Services' location LocationCallback (location not served): what a caller
// registers to hear location results and availability changes.
package com.solrerio;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Hears location results and availability; a subclass overrides what it needs.
 */
public abstract class DataListenerType {
    public void onLocationResult(LocationResult locationResult) {
    }

    public void onLocationAvailability(LocationAvailability locationAvailability) {
    }
}
