package com.solrerio;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class ClientCallRequest extends mm0.a {
    public final LocationRequest2 key;
    public final String tag;

    public ClientCallRequest(ApiClientContext apiClientContext, nw googleApiClient, LocationRequest2 locationRequest2, String str) {
        super(googleApiClient);
        this.key = locationRequest2;
        this.tag = null;
    }

    @Override
    public final Result2 a(Status status) {
        return new om0(status);
    }

    @Override
    public final void a(kw.b client) throws RemoteException {
        // Casts the client to ClientImpl; any other kw.b implementation throws ClassCastException.
        LocationRequest2 locationRequest2 = this.key;
        String str = this.tag;
        ((ClientImpl) client).sendRequest(locationRequest2, this, str);
    }
}
