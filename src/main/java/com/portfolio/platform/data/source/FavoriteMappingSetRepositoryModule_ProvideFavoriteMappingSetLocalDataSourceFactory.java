package com.portfolio.platform.data.source;

import com.solrerio.Factory;
import com.solrerio.Preconditions3;

/**
 * Factory that hands out the Local mapping-set data source by delegating to the module on every
 * get.
 */
public final class FavoriteMappingSetRepositoryModule_ProvideFavoriteMappingSetLocalDataSourceFactory implements Factory<MappingSetDataSource> {
    public final FavoriteMappingSetRepositoryModule module;

    public FavoriteMappingSetRepositoryModule_ProvideFavoriteMappingSetLocalDataSourceFactory(FavoriteMappingSetRepositoryModule module) {
        this.module = module;
    }

    @Override
    public MappingSetDataSource get() {
        // A fresh instance per call, since the module method itself creates a new object each
        // time.
        MappingSetDataSource provided = module.provideFavoriteMappingSetLocalDataSource();
        // The provider method is not nullable, so a null result fails here rather than reaching
        // the consumer.
        Preconditions3.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static Factory<MappingSetDataSource> create(FavoriteMappingSetRepositoryModule module) {
        return new FavoriteMappingSetRepositoryModule_ProvideFavoriteMappingSetLocalDataSourceFactory(module);
    }
}
