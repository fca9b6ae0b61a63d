package com.portfolio.platform.data.source;

import android.content.Context;

import com.solrerio.Factory;
import com.solrerio.Preconditions3;
import com.solrerio.Provider;

/**
 * Factory that builds the remote mapping set source, fetching a context from its provider on every
 * get call.
 */
public final class MappingSetRepositoryModule_ProvideMappingSetRemoteDataSourceFactory implements Factory<MappingSetDataSource> {
  public final MappingSetRepositoryModule module;

  public final Provider<Context> contextProvider;

  public MappingSetRepositoryModule_ProvideMappingSetRemoteDataSourceFactory(MappingSetRepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MappingSetDataSource get() {  
    // The context is obtained on each call, even though the module does not pass it to the source
    // it creates.
    MappingSetDataSource provided = module.provideMappingSetRemoteDataSource(contextProvider.get());
    Preconditions3.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<MappingSetDataSource> create(MappingSetRepositoryModule module, Provider<Context> contextProvider) {    
    return new MappingSetRepositoryModule_ProvideMappingSetRemoteDataSourceFactory(module, contextProvider);
  }
}
