package com.solrerio;

import android.os.IBinder;
import android.os.IInterface;

public interface RemoteObject extends IInterface {
    public static class Stub extends RemoteStub implements RemoteObject {

        public static final class Proxy extends RemoteServiceProxy2 implements RemoteObject {
            public Proxy(IBinder iBinder) {
                // This descriptor must match the one the remote side registered.
                super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Returns null for a null binder. Returns the local object when the binder is in this
         * process, otherwise a proxy.
         */
        public static RemoteObject asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return queryLocalInterface instanceof RemoteObject ? (RemoteObject) queryLocalInterface : new Proxy(binder);
        }
    }
}
