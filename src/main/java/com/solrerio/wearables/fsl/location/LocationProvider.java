package com.solrerio.wearables.fsl.location;

/**
 * Store of the watches' last known locations.
 */
public interface LocationProvider {
}
