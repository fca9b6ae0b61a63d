// Stand-in for Play Services' PendingResultUtil (base not served): the converters that turn a
// pending result's outcome into a task's result or exception.
package com.solrerio;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * The converter types.
 */
public final class PendingResultConverters {
    private PendingResultConverters() {
    }

    /** Turns a failed status into the exception a task fails with. */
    public interface StatusConverter {
        ApiException convert(Status status);
    }

    /** Turns a result into the value a task succeeds with. */
    public interface ResultConverter<R extends Result2, T> {
        T getResult(R result);
    }
}
