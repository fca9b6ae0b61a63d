// Stand-in for Play Services' places GeoDataApi (places not served).
package com.solrerio;

/**
 * The Places geo data API.
 */
public interface PlacesGeoDataApi {
}
