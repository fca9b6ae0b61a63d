// Stand-in for Play Services' LocationServices (location not served): the fused location API,
// answered here by the platform's LocationManager.
package com.solrerio;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.location.LocationRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The location API a GoogleApiClient is built with, and its fused location calls.
 */
public final class LocationServices {
    public static final ApiOption<Object> API = new ApiOption<Object>("LocationServices.API", null, new ApiOption.ClientKey<Object>());

    public static final FusedLocationApi FusedLocationApi = new PlatformFusedLocationApi();

    /**
     * Fused location from the platform providers: the newest last known fix, and updates from
     * GPS for high accuracy, else from the network provider.
     */
    static final class PlatformFusedLocationApi implements FusedLocationApi {
        final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<LocationListener, android.location.LocationListener>();

        static LocationManager manager(GoogleApiClient client) {
            if (!client.hasApi(API)) {
                throw new IllegalStateException("GoogleApiClient is not configured to use the LocationServices.API Api.");
            }
            if (!client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            }
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }

        static PendingResultCallback<Status> done(Status status) {
            BasePendingResult<Status> result = new BasePendingResult<Status>() {
                @Override
                public Status a(Status failure) {
                    return failure;
                }
            };
            result.setResult(status);
            return result;
        }

        @Override
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager manager = manager(client);
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return best;
        }

        @Override
        public PendingResultCallback<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
            LocationManager manager = manager(client);
            String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            if (!manager.isProviderEnabled(provider)) {
                return done(new Status(8, "location provider " + provider + " is disabled"));
            }
            android.location.LocationListener platformListener;
            synchronized (listeners) {
                platformListener = listeners.get(listener);
                if (platformListener == null) {
                    platformListener = new android.location.LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            listener.onLocationChanged(location);
                        }

                        @Override
                        public void onStatusChanged(String provider, int status, android.os.Bundle extras) {
                        }

                        @Override
                        public void onProviderEnabled(String provider) {
                        }

                        @Override
                        public void onProviderDisabled(String provider) {
                        }
                    };
                    listeners.put(listener, platformListener);
                } else {
                    manager.removeUpdates(platformListener);
                }
            }
            manager.requestLocationUpdates(provider, request.getInterval(), request.getSmallestDisplacement(), platformListener, Looper.getMainLooper());
            return done(Status.e);
        }

        @Override
        public PendingResultCallback<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            LocationManager manager = manager(client);
            android.location.LocationListener platformListener;
            synchronized (listeners) {
                platformListener = listeners.remove(listener);
            }
            if (platformListener != null) {
                manager.removeUpdates(platformListener);
            }
            return done(Status.e);
        }
    }
}
