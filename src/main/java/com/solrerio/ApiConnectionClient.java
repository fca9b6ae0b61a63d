package com.solrerio;

import android.os.RemoteException;

/**
 * Pending result that sends a request to the connection service and reports a Status through the
 * callback. The api argument is not kept.
 */
public final class ApiConnectionClient extends StatusPendingResult2 {
    public ApiConnectionClient(ConnectionApiImpl api, GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final void execute(ApiOption.ApiOptions options) throws RemoteException {
        ((ConnectionService) ((ConnectionServiceClient) options).getService()).sendRequest(new BinderWrapper(new StatusCallback(this)));
    }
}
