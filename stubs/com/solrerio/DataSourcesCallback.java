// Stand-in for Play Services' fitness IDataSourcesCallback binder interface (fitness not served):
// the call DataSourcesCallbackProxy sends.
package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Told the data sources a fitness request found.
 */
public interface DataSourcesCallback extends IInterface {
    void notifyDataSource(DataSourcesResult dataSourcesResult) throws RemoteException;
}
