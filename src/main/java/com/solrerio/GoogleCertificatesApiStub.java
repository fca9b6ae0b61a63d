package com.solrerio;

import android.os.IBinder;
import android.os.IInterface;

public abstract class GoogleCertificatesApiStub extends RemoteStub implements CertificatesApi {
    /**
     * A null binder gives null. A binder in the same process returns its local object directly;
     * any other binder is wrapped in a proxy.
     */
    public static CertificatesApi asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        if (queryLocalInterface instanceof CertificatesApi) {
            return (CertificatesApi) queryLocalInterface;
        }
        return new GoogleCertificatesProxy(iBinder);
    }

    protected GoogleCertificatesApiStub() {
        super(null);
    }
}
