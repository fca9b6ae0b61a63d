// Stand-in for Play Services' GooglePlayServicesNotAvailableException (basement not served).
package com.google.android.gms.common;

/**
 * Play services is missing or unusable; errorCode says why.
 */
public final class GooglePlayServicesNotAvailableException extends Exception {
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
