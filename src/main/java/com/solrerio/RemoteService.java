package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface; every call may fail with RemoteException when the remote process is gone.
 */
public interface RemoteService extends IInterface {
    /**
     * Results are delivered through the callback, not returned.
     */
    void request(d80 dataSource, ResponseCallback responseCallback) throws RemoteException;

    void dispatch(DataSourceRequest dataSourceRequest, DataSourcesCallback dataSourcesCallback) throws RemoteException;

    void submit(wb0 sensorRegistrationRequest, ResponseCallback responseCallback) throws RemoteException;
}
