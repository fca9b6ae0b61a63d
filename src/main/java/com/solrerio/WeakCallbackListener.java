package com.solrerio;

import java.lang.ref.WeakReference;

public final class WeakCallbackListener extends StubSignInCallbacks {

    /**
     * The owner is held weakly, so events that arrive after it is collected are dropped.
     */
    public final WeakReference<ConnectionManager2> ownerRef;

    public WeakCallbackListener(ConnectionManager2 connectionManager) {
        this.ownerRef = new WeakReference<>(connectionManager);
    }

    @Override
    public final void onStatusUpdate(Event event) {
        ConnectionManager2 connectionManager = this.ownerRef.get();
        if (connectionManager != null) {
            ConnectionManager2.getWorker(connectionManager).submit(new UpdateTask(this, connectionManager, connectionManager, event));
        }
    }
}
