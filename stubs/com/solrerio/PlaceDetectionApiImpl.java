// Stand-in for Play Services' places PlaceDetectionApi implementation (places not served).
package com.solrerio;

/**
 * The Places detection API; its calls need the Places service, which is not here.
 */
public final class PlaceDetectionApiImpl {
}
