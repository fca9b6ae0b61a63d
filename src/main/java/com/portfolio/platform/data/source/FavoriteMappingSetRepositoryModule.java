package com.portfolio.platform.data.source;

import com.portfolio.platform.data.source.local.MappingSetLocalDataSource;
import com.portfolio.platform.data.source.remote.MappingSetRemoteDataSource;

/**
 * Supplies the local and remote mapping-set data sources, told apart by the Local and Remote
 * qualifiers; each call builds a new instance.
 */
public class FavoriteMappingSetRepositoryModule {
    @Local
    public MappingSetDataSource provideFavoriteMappingSetLocalDataSource() {
        return new MappingSetLocalDataSource();
    }

    @Remote
    public MappingSetDataSource provideFavoriteMappingSetRemoteDataSource() {
        return new MappingSetRemoteDataSource();
    }
}
