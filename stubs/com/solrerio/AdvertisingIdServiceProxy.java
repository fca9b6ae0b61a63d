// Stand-in for the binder proxy of Play Services' IAdvertisingIdService (ads identifier not
// served): the service in another process, reached through its binder.
package com.solrerio;

import android.os.IBinder;

/**
 * The advertising id service behind a binder.
 */
public final class AdvertisingIdServiceProxy extends RemoteServiceProxy2 implements AdvertisingIdService {
    public AdvertisingIdServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }
}
