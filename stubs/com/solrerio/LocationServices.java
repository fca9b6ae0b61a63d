// Stand-in for Play Services' LocationServices (location not served): the fused location API,
// answered here by the platform's LocationManager.
package com.solrerio;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsApi;

import java.util.HashMap;
import java.util.Map;

/**
 * The location API a GoogleApiClient is built with, and its fused location calls.
 */
public final class LocationServices {
    public static final ApiOption<Object> API = new ApiOption<Object>("LocationServices.API", null, new ApiOption.ClientKey<Object>());

    public static final FusedLocationApi FusedLocationApi = new PlatformFusedLocationApi();

    public static final SettingsApi SettingsApi = new PlatformSettingsApi();

    /**
     * Settings served by the platform providers: a high-accuracy request needs GPS, any other
     * request any enabled provider. Unserved settings answer RESOLUTION_REQUIRED with a
     * resolution that opens the system's location settings.
     */
    static final class PlatformSettingsApi implements SettingsApi {
        @Override
        public PendingResultCallback<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
            Context context = client.getContext();
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean served = true;
            for (LocationRequest locationRequest : request.getLocationRequests()) {
                boolean needsGps = locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY;
                served &= needsGps ? gps : (gps || network);
            }
            Status status = served ? new Status(0) : new Status(6, "RESOLUTION_REQUIRED",
                    PendingIntent.getActivity(context, 0, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE));
            final LocationSettingsResult settingsResult = new LocationSettingsResult(status);
            BasePendingResult<LocationSettingsResult> result = new BasePendingResult<LocationSettingsResult>() {
                @Override
                public LocationSettingsResult a(Status failure) {
                    return new LocationSettingsResult(failure);
                }
            };
            // The settings result is complete before it is returned in this stub, unlike Play
            // Services, where the check is answered later by the service.
            result.setResult(settingsResult);
            return result;
        }
    }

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

        /**
         * Every result this stub returns is complete on return, unlike the Play Services calls,
         * which complete once the location service has answered.
         */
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
            // Only the request's interval and smallest displacement reach the platform here. Its
            // fastest interval, number of updates and expiration are not applied, unlike Play
            // Services. Fixes always arrive on the main looper, while Play Services calls the
            // listener on the calling thread's looper.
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
