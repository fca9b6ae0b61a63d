package com.solrerio;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends RemoteStub implements AdvertisingIdService {
    public AdvertisingIdStub() {
        super("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    public static AdvertisingIdService asInterface(IBinder iBinder) {
        // A null binder yields a null interface.
        if (iBinder == null) {
            return null;
        }
        // In the same process the local implementation is returned directly; otherwise calls go
        // through a proxy over the binder.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (localInterface instanceof AdvertisingIdService) {
            return (AdvertisingIdService) localInterface;
        }
        return new AdvertisingIdServiceProxy(iBinder);
    }
}
