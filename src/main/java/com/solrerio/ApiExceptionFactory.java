package com.solrerio;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

/**
 * A class for creating ApiException instances that correctly represent
 * whether a status indicates that the API call is resolvable.
 */
public class ApiExceptionFactory {

    /** Creates the correct type of API exception for a given status. */
    public static ApiException fromStatus(Status status) {
        // A status with a resolution becomes a ResolvableApiException so callers can start the
        // resolution flow; all others get a plain ApiException.
        if (status.hasResolution()) {
            return new ResolvableApiException(status);
        }
        return new ApiException(status);
    }
}
