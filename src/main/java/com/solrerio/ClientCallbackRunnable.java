package com.solrerio;

/**
 * Lets a client callback be passed wherever a Runnable is expected.
 */
public final class ClientCallbackRunnable implements Runnable {
    public final ApiManager.ClientCallback clientCallback;

    public ClientCallbackRunnable(ApiManager.ClientCallback clientCallback) {
        this.clientCallback = clientCallback;
    }

    @Override
    public final void run() {
        ApiManager.ClientCallback.handleCallback(this.clientCallback);
    }
}
