// Stand-in for Play Services' client of the Places geo data service (not served).
package com.solrerio;

/**
 * Client of the Places geo data service; Play services is not installed here, so it stays disconnected.
 */
public final class GeoDataClientImpl extends UnavailableServiceClient {
}
