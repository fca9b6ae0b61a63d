/*
 * Static helpers only; the private constructor keeps the class from being instantiated.
 */
package com.solrerio;

import android.content.Context;
import android.location.LocationManager;

/**
 * Location service checks.
 */
public final class LocationUtils {
    private LocationUtils() {
    }

    /**
     * True when the GPS or the network location provider is switched on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager service yields false instead of a NullPointerException.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
