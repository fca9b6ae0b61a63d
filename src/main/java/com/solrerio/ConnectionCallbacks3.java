package com.solrerio;

import android.os.Bundle;

/**
 * Forwards every connection callback to the attached ConnectionHelper. On failure it also passes
 * this instance's apiClient and shouldResolve.
 */
public final class ConnectionCallbacks3 implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public ConnectionHelper connectionHelper;
    public final ApiOption<?> apiClient;
    public final boolean shouldResolve;

    public ConnectionCallbacks3(ApiOption<?> apiClient, boolean shouldResolve) {
        this.apiClient = apiClient;
        this.shouldResolve = shouldResolve;
    }

    /**
     * Every callback runs this check first. setConnectionHelper must be called before the client
     * connects.
     */
    public final void checkConnectionHelperAttached() {
        Preconditions.checkNotNull(this.connectionHelper, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
    }

    @Override
    public final void onConnectionFailed(ApiException2 result) {
        checkConnectionHelperAttached();
        this.connectionHelper.onConnectionFailed(result, this.apiClient, this.shouldResolve);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        checkConnectionHelperAttached();
        this.connectionHelper.onConnectionSuspended(cause);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        checkConnectionHelperAttached();
        this.connectionHelper.onConnected(bundle);
    }

    /**
     * The helper can be replaced at any time. Later callbacks go to the new one.
     */
    public final void setConnectionHelper(ConnectionHelper connectionHelper) {
        this.connectionHelper = connectionHelper;
    }
}
