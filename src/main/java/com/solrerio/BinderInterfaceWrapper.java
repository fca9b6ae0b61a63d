package com.solrerio;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Exposes a raw IBinder as an IInterface; asBinder returns the binder given at construction.
 */
public class BinderInterfaceWrapper implements IInterface {
    public final IBinder binder;

    public BinderInterfaceWrapper(IBinder binder, String descriptor) {
        this.binder = binder;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this.binder;
    }
}
