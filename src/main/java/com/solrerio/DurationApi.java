/*
 * A use case that gets a drive time in seconds from PlacesDirectory.travelSeconds, given a
 * position, a destination and a toll choice, and reports it through the use-case callback. A
 * negative result goes to onError with a null value. Zero and above go to onSuccess wrapped in a
 * DurationResponse. The request values are fixed at construction and refuse a null destination,
 * while latitude and longitude are not checked.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;

/**
 * Asks the travel-time service how many seconds a drive from the current position to the commute
 * destination takes; an unknown destination is an error.
 */
public class DurationApi extends UseCase<DurationApi.DurationRequestValues, DurationApi.DurationResponse, UseCase.ErrorValue> {
    public static final String TAG = DurationApi.class.getSimpleName();

    @Override
    public void executeUseCase(DurationRequestValues requestValues) {
        // The time comes back as a direct return value, so the callback fires before
        // executeUseCase returns.
        long seconds = PlacesDirectory.travelSeconds(requestValues.getLat(), requestValues.getLng(), requestValues.getDestination(), requestValues.isAvoidTolls());
        MFLogger.d(TAG, "executeUseCase - destination=" + requestValues.getDestination() + ", duration=" + seconds);
        // Only a negative value counts as failure: -1 goes to onError, while 0 is reported as a
        // valid zero-second trip.
        if (seconds < 0) {
            getUseCaseCallback().onError(null);
        } else {
            getUseCaseCallback().onSuccess(new DurationResponse(seconds));
        }
    }

    public static final class DurationRequestValues implements UseCase.RequestValues {
        public final double lat;
        public final double lng;
        public final String destination;
        public final boolean avoidTolls;

        public DurationRequestValues(double lat, double lng, String destination, boolean avoidTolls) {
            this.lat = lat;
            this.lng = lng;
            this.destination = Preconditions2.checkNotNull(destination, "destination cannot be null!");
            this.avoidTolls = avoidTolls;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getDestination() {
            return destination;
        }

        public boolean isAvoidTolls() {
            return avoidTolls;
        }
    }

    public static final class DurationResponse implements UseCase.ResponseValue {
        public final long duration;

        public DurationResponse(long duration) {
            this.duration = duration;
        }

        /**
         * The drive's time in seconds.
         */
        public long getDuration() {
            return duration;
        }
    }
}
