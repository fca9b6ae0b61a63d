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
        public final nw placeRequest;
        public final String placeId;

        public RequestValues(nw googleApiClient, String placeId2) {
            y71.a(googleApiClient);
            placeRequest = googleApiClient;
            y71.a(placeId2);
            placeId = placeId2;
        }

        public nw getPlaceRequest() {
            return placeRequest;
        }

        public String getPlaceId() {
            return placeId;
        }
    }

    public static final class Response implements UseCase.ResponseValue {
        public LatLng latLng;

        public Response(LatLng lat) {
            y71.a(lat);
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
        zm0.d.a(requestValues.getPlaceRequest(), requestValues.getPlaceId()).a(new sw<vm0>() {
            @Override
            public void a(vm0 places) {
                // A lookup that did not succeed and one that returned zero places are handled
                // alike, so callers cannot tell them apart.
                if (!places.b().m() || places.getCount() <= 0) {
                    Log.e(FindPlaceUseCase.getTag(), "Place not found");
                    FindPlaceUseCase.this.getUseCaseCallback().onError(null);
                } else {
                    // Only the first place is used; any further matches are ignored.
                    um0 place = places.get(0);
                    Log.i(FindPlaceUseCase.getTag(), "Place found: " + place.getName());
                    FindPlaceUseCase.this.getUseCaseCallback().onSuccess(new Response(place.j()));
                }
                // The result buffer is released on both the success and the error path, after the
                // callback has run.
                places.a();
            }
        });
    }
}
