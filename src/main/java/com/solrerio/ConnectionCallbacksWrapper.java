package com.solrerio;

import android.os.Bundle;

/**
 * Adapts BaseClient.Callbacks to GoogleApiClient.ConnectionCallbacks: a suspension and a
 * connection are forwarded with arguments unchanged.
 */
public final class ConnectionCallbacksWrapper implements BaseClient.Callbacks {
    public final GoogleApiClient.ConnectionCallbacks connectionCallbacks;

    public ConnectionCallbacksWrapper(GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        this.connectionCallbacks = connectionCallbacks;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.connectionCallbacks.onConnectionSuspended(cause);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.connectionCallbacks.onConnected(bundle);
    }
}
