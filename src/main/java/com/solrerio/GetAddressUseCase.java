/*
 * Looks up at most one address for the request's coordinates with the platform Geocoder in the
 * default locale, and returns that address's lines joined into one string. The lookup blocks the
 * calling thread. Any failure or empty answer goes to onError with a null value.
 */
package com.solrerio;

import android.location.Address;
import android.location.Geocoder;

import com.portfolio.platform.PortfolioApp;

import java.util.List;
import java.util.Locale;

/**
 * The street address at a position, as the platform geocoder gives it.
 */
public class GetAddressUseCase extends UseCase<GetAddressUseCase.RequestValues, GetAddressUseCase.ResponseValue, UseCase.ErrorValue> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        List<Address> addresses = null;
        // Geocoder throws on an I/O failure or on coordinates out of range; every exception is
        // folded into the no-result case below.
        try {
            addresses = new Geocoder(PortfolioApp.getInstance(), Locale.getDefault()).getFromLocation(requestValues.latitude, requestValues.longitude, 1);
        } catch (Exception e) {
            addresses = null;
        }
        // A result with no address lines, shown by a max index below zero, counts as no address.
        if (addresses == null || addresses.isEmpty() || addresses.get(0).getMaxAddressLineIndex() < 0) {
            getUseCaseCallback().onError(null);
            return;
        }
        Address address = addresses.get(0);
        StringBuilder text = new StringBuilder();
        // The max line index is inclusive; for the lines "1 Main St" and "Springfield" the text is
        // "1 Main St, Springfield".
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (i > 0) {
                text.append(", ");
            }
            text.append(address.getAddressLine(i));
        }
        getUseCaseCallback().onSuccess(new ResponseValue(text.toString()));
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final double latitude;
        public final double longitude;

        public RequestValues(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        public final String address;

        public ResponseValue(String address) {
            this.address = address;
        }
    }
}
