package com.solrerio;

import com.solrerio.RawDataSample.ClientCallback;
import com.solrerio.RawDataSample.ClientRequest;

import java.util.Collections;

/**
 * On success, marks the request connected and then either starts sign-in or fetches the remote
 * service. On failure, passes the result to the callback registered for the request's API key.
 */
public final class ConnectionResultRunnable implements Runnable {
    public final ClientRequest task;
    public final ApiException2 result;

    public ConnectionResultRunnable(ClientRequest clientRequest, ApiException2 result) {
        this.task = clientRequest;
        this.result = result;
    }

    @Override
    public final void run() {
        if (this.result.isSuccess()) {
            ClientRequest.setConnected(this.task, true);
            if (ClientRequest.getClient(this.task).requiresSignIn()) {
                ClientRequest.startSignIn(this.task);
                return;
            }
            try {
                // A SecurityException here is reported to the callback as a failure with code 10.
                ClientRequest.getClient(this.task).getRemoteService(null, Collections.emptySet());
            } catch (SecurityException e) {
                ((ClientCallback) RawDataSample.getClientCallbacks(this.task.outer).get(ClientRequest.getApiKey(this.task))).onConnectionFailed(new ApiException2(10));
            }
        } else {
            ((ClientCallback) RawDataSample.getClientCallbacks(this.task.outer).get(ClientRequest.getApiKey(this.task))).onConnectionFailed(this.result);
        }
    }
}
