package com.solrerio;

import android.content.Context;
import android.os.Looper;

/**
 * Builds the GMS service client. The options object is ignored and null is passed as the last
 * argument.
 */
public final class GmsClientBuilder extends ApiOption.ClientBuilder {
    public GmsClientBuilder() {
    }

    @Override
    public final ApiOption.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.ConnectionFailedListener connectionFailedListener) {
        return new GmsServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener, null);
    }
}
