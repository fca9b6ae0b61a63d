// Stand-in for the Under Armour SDK's data source registry (the SDK is not served).
package com.solrerio;

import com.ua.zenvenix.UaException;

/**
 * The device and source that uploads are recorded under; needs a signed-in session.
 */
public class UaDataSourceManager {
    public final UaAuthManager authManager;
    public volatile UaDataSource dataSource;

    public UaDataSourceManager(UaAuthManager authManager) {
        this.authManager = authManager;
    }

    public void setDataSource(UaDataSource dataSource) throws UaException {
        authManager.getToken();
        this.dataSource = dataSource;
    }

    public UaDataSource getDataSource() {
        return dataSource;
    }
}
