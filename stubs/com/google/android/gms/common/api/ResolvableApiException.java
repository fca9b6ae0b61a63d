// Stand-in for Play Services' ResolvableApiException (basement not served).
package com.google.android.gms.common.api;

/**
 * A failed call whose Status carries a resolution.
 */
public class ResolvableApiException extends ApiException {
    public ResolvableApiException(Status status) {
        super(status);
    }
}
