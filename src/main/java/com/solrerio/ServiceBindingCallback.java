package com.solrerio;

import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Handles binding results for one API; a weak reference lets the connection manager be collected
 * while a binding is still pending.
 */
public final class ServiceBindingCallback implements BaseClient.BindingCallbacks {
    public final WeakReference<ConnectionManager2> clientRef;
    public final ApiOption<?> api;
    public final boolean allowRetry;

    public ServiceBindingCallback(ConnectionManager2 connectionManager2, ApiOption<?> apiOption, boolean allowRetry) {
        this.clientRef = new WeakReference<>(connectionManager2);
        this.api = apiOption;
        this.allowRetry = allowRetry;
    }

    @Override
    public final void onServiceBinding(ApiException2 serviceRequest) {
        ConnectionManager2 connectionManager2 = this.clientRef.get();
        // If the manager was already collected, the result is dropped.
        if (connectionManager2 != null) {
            // The handler thread check comes before taking the lock, so a call from the wrong
            // thread fails without locking.
            Preconditions.checkState(Looper.myLooper() == ConnectionManager2.getState(connectionManager2).apiClient.getLooper(), "onReportServiceBinding must be called on the GoogleApiClient handler thread");
            ConnectionManager2.getLock(connectionManager2).lock();
            try {
                // Results are used only in step 0 and are ignored once the connection has moved
                // on.
                if (ConnectionManager2.isInStep(connectionManager2, 0)) {
                    if (!serviceRequest.isSuccess()) {
                        // Failure is recorded before the continuation check, so that check sees
                        // it.
                        ConnectionManager2.onBindingFailed(connectionManager2, serviceRequest, this.api, this.allowRetry);
                    }
                    if (ConnectionManager2.shouldContinue(connectionManager2)) {
                        ConnectionManager2.continueConnecting(connectionManager2);
                    }
                }
            } finally {
                ConnectionManager2.getLock(connectionManager2).unlock();
            }
        }
    }

    public static boolean isAllowRetry(ServiceBindingCallback serviceBindingCallback) {
        return serviceBindingCallback.allowRetry;
    }
}
