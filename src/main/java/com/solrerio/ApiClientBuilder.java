package com.solrerio;

import android.content.Context;
import android.os.Looper;

/**
 * Builds the service client.
 */
public final class ApiClientBuilder extends ApiOption.ClientBuilder {

    @Override
    public final ApiOption.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.ConnectionFailedListener connectionFailedListener) {
        // Each call creates a new ServiceClient bound to the given looper and connection
        // callbacks.
        return new ServiceClient(context, looper, settings, connectionCallbacks, connectionFailedListener, null);
    }
}
