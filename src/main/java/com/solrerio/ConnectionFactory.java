package com.solrerio;

import android.content.Context;
import android.os.Looper;

/**
 * Builds a FitnessServiceClient on the given looper, passing through the config, the callbacks and
 * the failure listener.
 */
public final class ConnectionFactory extends ApiOption.ClientBuilder {
    public ConnectionFactory() {
    }

    @Override // com.solrerio.ApiOption.ClientBuilder
    public final ApiOption.Client buildClient(Context context, Looper looper, ClientSettings clientConfig, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.ConnectionFailedListener failureListener) {
        return new FitnessServiceClient(context, looper, clientConfig, callbacks, failureListener, null);
    }

    public ConnectionFactory(FactoryAccessMarker marker) {
        this();
    }
}
