// Stand-in for Play Services' ApiException (basement not served): a failed call's Status.
package com.google.android.gms.common.api;

/**
 * Thrown for a call that ended in a failed Status.
 */
public class ApiException extends Exception {
    protected final Status mStatus;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.mStatus = status;
    }

    public int getStatusCode() {
        return mStatus.getStatusCode();
    }
}
