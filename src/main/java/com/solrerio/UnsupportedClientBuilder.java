package com.solrerio;

import android.content.Context;
import android.os.Looper;

/**
 * Utility ClientBuilder implementation that always throws NoSuchMethodError.
 */
public final class UnsupportedClientBuilder extends ApiOption.ClientBuilder {
    @Override
    public final ApiOption.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.ConnectionFailedListener connectionFailedListener) {
        // NoSuchMethodError is an Error, so handlers that catch Exception will not intercept it.
        throw new NoSuchMethodError();
    }
}
