package com.solrerio;

import android.content.Context;
import android.os.Looper;

public final class ServiceClientBuilder extends ServiceApi.ClientBuilder {
    @Override
    public final ServiceApi.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        ServiceOptions options;
        ServiceOptions requestedOptions = (ServiceOptions) obj;
        // With null options the client gets the default options.
        if (requestedOptions == null) {
            options = ServiceOptions.DEFAULT;
        } else {
            options = requestedOptions;
        }
        return new ServiceClient(context, looper, true, clientSettings, options, connectionCallbacks, onConnectionFailedListener);
    }
}
