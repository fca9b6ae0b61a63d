package com.solrerio;

import android.os.RemoteException;

public final class ApiResultAdapter extends StatusResultAdapter {
    public ApiResultAdapter(ApiImpl api, GoogleApiClient apiClient) {
        super(apiClient);
    }

    @Override
    public final void doExecute(ApiOption.ApiOptions client) throws RemoteException {
        ((ResultCallback7) ((ServiceClient) client).getService()).request(new ResultCallbackStub(this));
    }
}
