package com.solrerio;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BitmapDescriptorFactoryStub extends RemoteStub implements IBitmapDescriptorFactoryDelegate {
    protected BitmapDescriptorFactoryStub() {
        super(null);
    }

    /**
     * Returns the in-process implementation when the binder is local, and otherwise wraps the
     * remote binder in a proxy. A null binder yields null.
     */
    public static IBitmapDescriptorFactoryDelegate asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        return queryLocalInterface instanceof IBitmapDescriptorFactoryDelegate ? (IBitmapDescriptorFactoryDelegate) queryLocalInterface : new BitmapDescriptorFactoryProxy(iBinder);
    }
}
