// Stand-in for Play Services' Common API implementation (basement not served): the instance
// CommonApiConstants publishes.
package com.solrerio;

/**
 * The Common API; it has no calls of its own here.
 */
public final class CommonApiImpl implements CommonApi {
}
