// Stand-in for Play Services' builder of the Places detection client (places not served).
package com.solrerio;

import android.content.Context;
import android.os.Looper;

/**
 * Builds the Places detection client.
 */
public final class PlaceDetectionClientBuilder extends ApiOption.ClientBuilder<PlaceDetectionClientImpl, PlacesOptions> {
    @Override
    public PlaceDetectionClientImpl buildClient(Context context, Looper looper, ClientSettings clientSettings, PlacesOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.ConnectionFailedListener connectionFailedListener) {
        // Arguments ignored; Play Services passes them to its connecting client.
        return new PlaceDetectionClientImpl();
    }
}
