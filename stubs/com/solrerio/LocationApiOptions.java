// Stand-in for Play Services' location API options (location not served).
package com.solrerio;

/**
 * Options of the location API; there are none to set.
 */
public final class LocationApiOptions implements ApiOption.Options {

    /**
     * Builds the options.
     */
    public static final class Builder {
        public LocationApiOptions build() {
            return new LocationApiOptions();
        }
    }
}
