package com.solrerio;

import android.content.Context;
import android.os.Looper;

/**
 * Every call builds a new w20 client; the Object argument is ignored.
 */
public final class ClientFactory extends kw.a {
    @Override
    public final kw.f a(Context context, Looper looper, l10 clientSettings, Object object, nw.b connectionCallbacks, nw.c connectionFailedListener) {
        return new w20(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
