// Stand-in for Play Services' PlacesOptions (places not served): the options of the Places APIs.
package com.solrerio;

/**
 * Options of the Places APIs; there are none to set.
 */
public final class PlacesOptions implements ApiOption.Options {
}
