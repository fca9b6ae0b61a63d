package com.solrerio;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder3 extends ApiOption.ClientBuilder {
    @Override
    public final ApiOption.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.ConnectionFailedListener connectionFailedListener) {
        // The options argument is ignored, and null is passed as the final constructor argument.
        return new LocationClientImpl(context, looper, clientSettings, connectionCallbacks, connectionFailedListener, null);
    }
}
