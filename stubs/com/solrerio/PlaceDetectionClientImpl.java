// Stand-in for Play Services' client of the Places detection service (not served).
package com.solrerio;

/**
 * Client of the Places detection service; Play services is not installed here, so it stays disconnected.
 */
public final class PlaceDetectionClientImpl extends UnavailableServiceClient {
}
