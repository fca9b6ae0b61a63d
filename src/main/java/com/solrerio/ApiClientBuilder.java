package com.solrerio;

import android.content.Context;
import android.os.Looper;

/**
 * Builds the service client.
 */
public final class ApiClientBuilder extends ApiClient.ClientBuilder {

    @Override
    public final ApiClient.Client buildClient(Context context, Looper looper, ClientOptions settings, Object obj, ApiConnection.Callbacks connectionCallbacks, ApiConnection.FailureListener connectionFailedListener) {
        // Each call creates a new ServiceClient bound to the given looper and connection
        // callbacks.
        return new ServiceClient(context, looper, settings, connectionCallbacks, connectionFailedListener, null);
    }
}
