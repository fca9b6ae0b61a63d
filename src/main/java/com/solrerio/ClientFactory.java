package com.solrerio;

import android.content.Context;
import android.os.Looper;

/**
 * Every call builds a new CommonApiClient; the Object argument is ignored.
 */
public final class ClientFactory extends ApiOption.ClientBuilder {
    @Override
    public final ApiOption.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object object, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.ConnectionFailedListener connectionFailedListener) {
        return new CommonApiClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
