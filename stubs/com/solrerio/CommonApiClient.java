// Stand-in for Play Services' Common API client (not served; ClientFactory builds it): it binds
// to a service of the Play services app, which is not installed here, so it never connects.
package com.solrerio;

import android.content.Context;
import android.os.Looper;

/**
 * A client of a service that is not there.
 */
public class CommonApiClient extends UnavailableServiceClient {
    /**
     * Ignores all arguments; the real client passes them on.
     */
    public CommonApiClient(Context context, Looper looper, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.ConnectionFailedListener connectionFailedListener) {
    }
}
