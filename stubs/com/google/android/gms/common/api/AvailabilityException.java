// Stand-in for Play Services' AvailabilityException (basement not served).
package com.google.android.gms.common.api;

import java.util.Map;

/**
 * Thrown when one or more APIs were not available; holds each API's result.
 */
public class AvailabilityException extends Exception {
    public final Map<?, ?> results;

    public AvailabilityException(Map<?, ?> results) {
        super("APIs not available: " + results.keySet());
        this.results = results;
    }
}
