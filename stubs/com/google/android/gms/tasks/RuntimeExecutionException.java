// Stand-in for Play Services' RuntimeExecutionException (tasks not served).
package com.google.android.gms.tasks;

/**
 * Wraps the exception a failed task ended with, when its result is read.
 */
public final class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
