package com.solrerio;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * Converter that turns Status objects in to ApiException instances.
 */
public final class ApiExceptionConverter implements PendingResultConverters.StatusConverter {
    /**
     * Converts a {@link Status} to an {@link ApiException} instance.
     *
     * @param status the Status to convert
     * @return an ApiException
     */
    @Override
    public final ApiException convert(Status status) {
        // Delegates the whole conversion to ApiExceptionFactory.fromStatus.
        return ApiExceptionFactory.fromStatus(status);
    }
}
