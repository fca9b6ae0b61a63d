// Stand-in for Play Services' client of the location service (not served).
package com.solrerio;

import android.content.Context;
import android.os.Looper;

/**
 * Client of the location service for a package; Play services is not installed here, so it stays
 * disconnected.
 */
public final class LocationClientImpl extends UnavailableServiceClient {
    public final String packageName;
    public final LocationApiOptions options;

    public LocationClientImpl(Context context, Looper looper, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.ConnectionFailedListener connectionFailedListener, String packageName, LocationApiOptions options, Object unused) {
        // This stub keeps none of the context, looper, client settings or connection callbacks,
        // unlike the Play Services client, which connects to the service through them.
        this.packageName = packageName;
        this.options = options;
    }

    /**
     * A client built without options.
     */
    public LocationClientImpl(Context context, Looper looper, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.ConnectionFailedListener connectionFailedListener, String packageName) {
        this(context, looper, clientSettings, connectionCallbacks, connectionFailedListener, packageName, null, null);
    }
}
