package com.solrerio;

import android.content.Context;
import android.os.Looper;

/**
 * Utility ClientBuilder implementation that always throws NoSuchMethodError.
 */
public final class UnsupportedClientBuilder extends ApiClient.ClientBuilder {
    @Override
    public final ApiClient.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // NoSuchMethodError is an Error, so handlers that catch Exception will not intercept it.
        throw new NoSuchMethodError();
    }
}
