package com.portfolio.platform.data.source;

import com.solrerio.Factory;
import com.solrerio.Preconditions3;

/**
 * Factory that hands out the Remote mapping-set data source by delegating to the module on every
 * get.
 */
public final class FavoriteMappingSetRepositoryModule_ProvideFavoriteMappingSetRemoteDataSourceFactory implements Factory<MappingSetDataSource> {
    public final FavoriteMappingSetRepositoryModule module;

    public FavoriteMappingSetRepositoryModule_ProvideFavoriteMappingSetRemoteDataSourceFactory(FavoriteMappingSetRepositoryModule module) {
        this.module = module;
    }

    @Override
    public MappingSetDataSource get() {
        // A fresh instance per call; nothing here caches the result.
        MappingSetDataSource provided = module.provideFavoriteMappingSetRemoteDataSource();
        // The provider method is not nullable, so a null result fails here rather than reaching
        // the consumer.
        Preconditions3.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static Factory<MappingSetDataSource> create(FavoriteMappingSetRepositoryModule module) {
        return new FavoriteMappingSetRepositoryModule_ProvideFavoriteMappingSetRemoteDataSourceFactory(module);
    }
}
