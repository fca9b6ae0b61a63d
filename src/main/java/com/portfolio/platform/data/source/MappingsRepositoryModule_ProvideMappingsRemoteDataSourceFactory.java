package com.portfolio.platform.data.source;

import android.content.Context;

import com.solrerio.Factory;
import com.solrerio.Preconditions3;
import com.solrerio.Provider;

/**
 * Factory for the remote data source; the context is read from its provider on every get call.
 */
public final class MappingsRepositoryModule_ProvideMappingsRemoteDataSourceFactory implements Factory<MappingsDataSource> {
    public final MappingsRepositoryModule module;
    public final Provider<Context> contextProvider;

    public MappingsRepositoryModule_ProvideMappingsRemoteDataSourceFactory(MappingsRepositoryModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public MappingsDataSource get() {
        // The context is obtained lazily, when the source is requested, not when the factory is
        // built.
        MappingsDataSource source = module.provideMappingsRemoteDataSource(contextProvider.get());
        // Rejects a null source at provision time with the standard non-Nullable message.
        Preconditions3.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return source;
    }

    public static Factory<MappingsDataSource> create(MappingsRepositoryModule module, Provider<Context> contextProvider) {
        return new MappingsRepositoryModule_ProvideMappingsRemoteDataSourceFactory(module, contextProvider);
    }
}
