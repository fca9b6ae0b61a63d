// Stand-in for Play Services' GmsClientEventManager (base internals not served): hands a client's
// connection events to its listeners, asking the client's state first.
package com.solrerio;

import android.os.Bundle;

/**
 * The state the event manager reads from the client it serves.
 */
public final class ClientEventManager {
    private ClientEventManager() {
    }

    /** The client's connection state and hint. */
    public interface ClientCallbacks {
        Bundle getConnectionHint();

        boolean isConnected();
    }
}
