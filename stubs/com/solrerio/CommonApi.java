// Stand-in for Play Services' Common API interface (basement not served): CommonApiConstants
// publishes it; no caller here uses any of its calls.
package com.solrerio;

/**
 * The calls of the Common API.
 */
public interface CommonApi {
}
