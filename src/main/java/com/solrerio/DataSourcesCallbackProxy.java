package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for the fitness IDataSourcesCallback interface. The descriptor string must match
 * the remote side exactly.
 */
public final class DataSourcesCallbackProxy extends RemoteServiceProxy2 implements DataSourcesCallback {
    public DataSourcesCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IDataSourcesCallback");
    }

    @Override
    public final void notifyDataSource(DataSourcesResult dataSourcesResult) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelCodec.writeParcelable(data, dataSourcesResult);
        // Transaction code 1 identifies this method to the remote stub, so it must stay in sync
        // with the stub.
        transact(1, data);
    }
}
