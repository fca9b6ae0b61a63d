package com.solrerio;

import android.os.Bundle;

/**
 * Adapts a {@link TaskRunner} to {@link ClientEventManager.ClientCallbacks}.
 */
public final class ConnectionStateAdapter implements ClientEventManager.ClientCallbacks {
    public final GoogleApiClient delegate;

    public ConnectionStateAdapter(GoogleApiClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public Bundle getConnectionHint() {
        // No connection hint is ever supplied; callers always see null.
        return null;
    }

    @Override
    public boolean isConnected() {
        // Connection state comes straight from the wrapped runner, with no caching.
        return delegate.isConnected();
    }
}
