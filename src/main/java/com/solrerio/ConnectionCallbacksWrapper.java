package com.solrerio;

import android.os.Bundle;

/**
 * Adapts BaseClient.Callbacks to an nw.b: a suspension is forwarded to e and a connection to f,
 * with arguments unchanged.
 */
public final class ConnectionCallbacksWrapper implements BaseClient.Callbacks {
    public final nw.b connectionCallbacks;

    public ConnectionCallbacksWrapper(nw.b connectionCallbacks) {
        this.connectionCallbacks = connectionCallbacks;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.connectionCallbacks.e(cause);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.connectionCallbacks.f(bundle);
    }
}
