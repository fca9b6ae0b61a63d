// Stand-in for Play Services places' PlaceLikelihood (places not served): a place with how
// likely the device is at it, which can be frozen into a plain copy.
package com.solrerio;

/**
 * A likely place; freeze gives a copy that no longer reads from a data buffer.
 */
public interface Likelihood {
    Object freeze();
}
