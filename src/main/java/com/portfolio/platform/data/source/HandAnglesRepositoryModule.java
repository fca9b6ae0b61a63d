package com.portfolio.platform.data.source;

import com.portfolio.platform.data.source.local.HandAnglesLocalDataSource;
import com.portfolio.platform.data.source.remote.HandAnglesRemoteDataSource;

/**
 * Supplies the remote and local hand angle sources, distinguished by the qualifier annotations.
 */
public class HandAnglesRepositoryModule {
    @Remote
    public HandAnglesDataSource provideHandAnglesRemoteDataSource() {
        return new HandAnglesRemoteDataSource();
    }

    @Local
    public HandAnglesDataSource provideHandAnglesLocalDataSource() {
        return new HandAnglesLocalDataSource();
    }
}
