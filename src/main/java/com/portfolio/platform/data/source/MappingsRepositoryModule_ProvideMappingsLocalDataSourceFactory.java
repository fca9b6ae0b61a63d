package com.portfolio.platform.data.source;

import com.solrerio.Factory;
import com.solrerio.Preconditions3;

/**
 * Factory that obtains the local data source from the module on each get call.
 */
public final class MappingsRepositoryModule_ProvideMappingsLocalDataSourceFactory implements Factory<MappingsDataSource> {
    public final MappingsRepositoryModule module;

    public MappingsRepositoryModule_ProvideMappingsLocalDataSourceFactory(MappingsRepositoryModule module) {
        this.module = module;
    }

    @Override
    public MappingsDataSource get() {
        MappingsDataSource source = module.provideMappingsLocalDataSource();
        // A null from the module fails here, at injection time, instead of later inside the
        // repository.
        Preconditions3.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return source;
    }

    public static Factory<MappingsDataSource> create(MappingsRepositoryModule module) {
        return new MappingsRepositoryModule_ProvideMappingsLocalDataSourceFactory(module);
    }
}
