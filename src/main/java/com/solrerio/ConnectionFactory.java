package com.solrerio;

import android.content.Context;
import android.os.Looper;

/**
 * Builds a FitnessServiceClient on the given looper, passing through the config, the callbacks and
 * the failure listener.
 */
public final class ConnectionFactory extends ApiClient.ClientBuilder {
    public ConnectionFactory() {
    }

    @Override // com.solrerio.ApiClient.ClientBuilder
    public final ApiClient.Client buildClient(Context context, Looper looper, ClientConfig clientConfig, Object options, ApiConnection.Callbacks callbacks, ApiConnection.FailureListener failureListener) {
        return new FitnessServiceClient(context, looper, clientConfig, callbacks, failureListener, null);
    }

    public ConnectionFactory(FactoryAccessMarker marker) {
        this();
    }
}
