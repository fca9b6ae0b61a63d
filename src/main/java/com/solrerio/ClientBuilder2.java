package com.solrerio;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder2 extends ApiOption.ClientBuilder
{
    public ClientBuilder2()
    {
    }

    // Falls back to default options when none are given.
    @Override
    public ApiOption.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, 
                                        GoogleApiClient.ConnectionFailedListener connectionFailedListener)
    {
        LocationApiOptions options;
        // A null argument passes this cast, but an object of any other type throws
        // ClassCastException.
        options = (LocationApiOptions)apiOptions;
        apiOptions = options;
        if (options == null)
        {
            apiOptions = new LocationApiOptions.Builder().build();
        }
        // The client is built with the calling context's package name.
        return new LocationClientImpl(context, looper, clientSettings, connectionCallbacks, connectionFailedListener, context.getPackageName(), ((LocationApiOptions) (apiOptions)), null);
    }
}
