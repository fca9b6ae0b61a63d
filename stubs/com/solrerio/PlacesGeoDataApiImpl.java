// Stand-in for Play Services' places GeoDataApi implementation (places not served).
package com.solrerio;

/**
 * The Places geo data API; its calls need the Places service, which is not here.
 */
public final class PlacesGeoDataApiImpl implements PlacesGeoDataApi {
}
