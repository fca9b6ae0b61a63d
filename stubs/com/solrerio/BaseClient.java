// Stand-in for Play Services' BaseGmsClient (basement not served): the listener types a service
// client reports its connection to.
package com.solrerio;

import android.os.Bundle;

/**
 * A service client's listeners.
 */
public final class BaseClient {
    private BaseClient() {
    }

    /** Told when the client has connected, or its connection was suspended. */
    public interface Callbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** Told when the client failed to connect. */
    public interface ResultListener {
        void onResult(ApiException2 result);
    }
}
