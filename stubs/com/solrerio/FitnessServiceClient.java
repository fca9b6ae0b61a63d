// Stand-in for Play Services' Google Fit service client (fitness not served): it binds to a
// service of the Play services app, which is not installed here, so it never connects.
package com.solrerio;

import android.content.Context;
import android.os.Looper;

/**
 * A client of a service that is not there.
 */
public class FitnessServiceClient extends UnavailableServiceClient {
    /**
     * Drops every argument; the Play Services client keeps them.
     */
    public FitnessServiceClient(Context context, Looper looper, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.ConnectionFailedListener connectionFailedListener, Object unused) {
    }
}
