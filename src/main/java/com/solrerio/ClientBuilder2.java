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
    public ApiOption.Client buildClient(Context context, Looper looper, ClientSettings clientsettings, Object obj, GoogleApiClient.ConnectionCallbacks connectioncallbacks, 
                                        GoogleApiClient.ConnectionFailedListener connectionfailedlistener)
    {
        LocationApiOptions options;
        // A null argument passes this cast, but an object of any other type throws
        // ClassCastException.
        options = (LocationApiOptions)obj;
        obj = options;
        if (options == null)
        {
            obj = new LocationApiOptions.Builder().build();
        }
        // The client is built with the calling context's package name.
        return new LocationClientImpl(context, looper, clientsettings, connectioncallbacks, connectionfailedlistener, context.getPackageName(), ((LocationApiOptions) (obj)), null);
    }
}
