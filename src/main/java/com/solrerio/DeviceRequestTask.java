package com.solrerio;

import android.os.RemoteException;

/**
 * Sends a request keyed by the listener and its class's simple name; the outcome comes back
 * through StatusResultCallback to this holder.
 */
public final class DeviceRequestTask extends StatusResultHolder {
    public final LocationListener request;

    public DeviceRequestTask(de0 api, GoogleApiClient googleApiClient, LocationListener request) {
        super(googleApiClient);
        this.request = request;
    }

    @Override
    public final void onRequestExecute(kw.b client) throws RemoteException {
        ((ClientImpl) client).a(ListenerHolders.createListenerKey(this.request, LocationListener.class.getSimpleName()), new StatusResultCallback(this));
    }
}
