/*
 * Reverse-geocodes a location into a locality name on the calling thread and reports it through
 * the use case callback.
 */
package com.solrerio;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import com.evlaria.frameworks.common.log.MFLogger;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Names the city at a location through the platform geocoder; no address or no city name is an
 * error.
 */
public class GetCityNameUseCase extends UseCase<GetCityNameUseCase.RequestValues, GetCityNameUseCase.ResponseValues, UseCase.ErrorValue> {

    /**
     * Log tag built from the simple class name.
     */
    public static final String TAG = GetCityNameUseCase.class.getSimpleName();

    public final Context context;

    public GetCityNameUseCase(Context context) {
        // Checks the context at construction time rather than when the geocoder is first built.
        this.context = Preconditions2.checkNotNull(context);
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        Location location = requestValues.getLocation();
        String cityName = null;
        try {
            // Asks for at most one address. The geocoder call is synchronous, so it blocks
            // whichever thread runs executeUseCase.
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                // Only the locality of the first address is used. An address without a locality
                // leaves cityName null.
                cityName = addresses.get(0).getLocality();
            }
        } catch (IOException e) {
            // A failed lookup is only logged. cityName stays null, so the check below turns the
            // failure into an error.
            MFLogger.e(TAG, "executeUseCase - e=" + e);
        }
        // Null and empty names both count as missing, so an address whose locality is "" also ends
        // in onError(null).
        if (TextUtils.isEmpty(cityName)) {
            getUseCaseCallback().onError(null);
        } else {
            getUseCaseCallback().onSuccess(new ResponseValues(cityName));
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final Location location;

        public RequestValues(Location location) {
            // The location is checked when the request is built, so executeUseCase reads it
            // without a further check.
            this.location = Preconditions2.checkNotNull(location);
        }

        public Location getLocation() {
            return location;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        public final String cityName;

        public ResponseValues(String cityName) {
            this.cityName = cityName;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
