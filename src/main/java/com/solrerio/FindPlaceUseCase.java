package com.solrerio;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;

/**
 * Resolves a place ID to its coordinates and reports them to the use-case callback; failures reach
 * onError with a null value.
 */
public class FindPlaceUseCase extends UseCase<FindPlaceUseCase.RequestValues, FindPlaceUseCase.Response, UseCase.ErrorValue> {

    public static final String TAG = "xq1";

    public static final class RequestValues implements UseCase.RequestValues {
        public final GoogleApiClient placeRequest;
        public final String placeId;

        public RequestValues(GoogleApiClient googleApiClient, String placeId2) {
            Preconditions2.checkNotNull(googleApiClient);
            placeRequest = googleApiClient;
            Preconditions2.checkNotNull(placeId2);
            placeId = placeId2;
        }

        public GoogleApiClient getPlaceRequest() {
            return placeRequest;
        }

        public String getPlaceId() {
            return placeId;
        }
    }

    public static final class Response implements UseCase.ResponseValue {
        public LatLng latLng;

        public Response(LatLng lat) {
            Preconditions2.checkNotNull(lat);
            latLng = lat;
        }

        public LatLng getLatLng() {
            return latLng;
        }
    }

    public FindPlaceUseCase(PortfolioApp portfolioApp) {
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        PlacesDirectory.Place place = PlacesDirectory.getPlaceById(requestValues.getPlaceRequest(), requestValues.getPlaceId());
        if (place == null) {
            Log.e(FindPlaceUseCase.getTag(), "Place not found");
            FindPlaceUseCase.this.getUseCaseCallback().onError(null);
        } else {
            Log.i(FindPlaceUseCase.getTag(), "Place found: " + place.getName());
            FindPlaceUseCase.this.getUseCaseCallback().onSuccess(new Response(place.getLatLng()));
        }
    }
}
