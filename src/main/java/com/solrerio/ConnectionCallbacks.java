package com.solrerio;

import android.os.Bundle;

/**
 * Forwards connect and failure events of one client to its owning manager.
 */
public final class ConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.ConnectionFailedListener {
    public final ConnectionManager2 owner;

    public ConnectionCallbacks(ConnectionManager2 connectionManager2, ConnectionCallbacks2 connectionCallbacks2) {
        this(connectionManager2);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        // Connected work runs on the manager's executor, not on the calling thread.
        ConnectionManager2.getExecutor(this.owner).execute(new WeakCallbackListener(this.owner));
    }

    @Override
    public final void onConnectionFailed(ApiException2 apiException) {
        // Decides retry or failure under the manager lock, so it cannot interleave with other
        // state changes; the finally always releases it.
        ConnectionManager2.getLock(this.owner).lock();
        try {
            if (ConnectionManager2.shouldRetry(this.owner, apiException)) {
                ConnectionManager2.cancelPending(this.owner);
                ConnectionManager2.continueConnecting(this.owner);
            } else {
                ConnectionManager2.reportFailure(this.owner, apiException);
            }
        } finally {
            ConnectionManager2.getLock(this.owner).unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }

    public ConnectionCallbacks(ConnectionManager2 connectionManager2) {
        this.owner = connectionManager2;
    }
}
