package com.solrerio;

import android.os.IBinder;

public final class DataSourceListenerProxy extends RemoteServiceProxy2 implements DataSourceListener {
    /**
     * The descriptor names the remote interface this proxy talks to.
     */
    public DataSourceListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.data.IDataSourceListener");
    }
}
