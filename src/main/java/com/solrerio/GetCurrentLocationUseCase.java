/*
 * Picks the freshest last-known fix from every enabled location provider, falls back to the app's
 * stored weather location, and reports only latitude and longitude.
 */
package com.solrerio;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.portfolio.platform.PortfolioApp;

/**
 * The phone's newest known position among its location providers, else the last one the app
 * kept.
 */
public class GetCurrentLocationUseCase extends UseCase<UseCase.RequestValues, GetCurrentLocationUseCase.ResponseValue, UseCase.ErrorValue> {

    @Override
    public void executeUseCase(UseCase.RequestValues requestValues) {
        // Uses the application instance from the PortfolioApp singleton, not a caller-supplied
        // context.
        LocationManager manager = (LocationManager) PortfolioApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers. Each last-known fix is compared by
            // its time, and on a tie the fix found first is kept.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // A missing location permission throws here. Any fix found before the throw is
            // dropped, so the stored fallback is used instead.
            best = null;
        }
        if (best == null) {
            // This static field is shared app-wide. If it is also null, the use case reports
            // onError(null).
            best = PortfolioApp.lastWeatherLocation;
        }
        if (best == null) {
            getUseCaseCallback().onError(null);
        } else {
            getUseCaseCallback().onSuccess(new ResponseValue(best.getLatitude(), best.getLongitude()));
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        public final double latitude;
        public final double longitude;

        public ResponseValue(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
