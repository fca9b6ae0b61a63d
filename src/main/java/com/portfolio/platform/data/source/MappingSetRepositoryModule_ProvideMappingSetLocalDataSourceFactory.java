package com.portfolio.platform.data.source;

import com.solrerio.Factory;
import com.solrerio.Preconditions3;

/**
 * Factory that builds the local mapping set source through the module on every get call.
 */
public final class MappingSetRepositoryModule_ProvideMappingSetLocalDataSourceFactory implements Factory<MappingSetDataSource> {
  public final MappingSetRepositoryModule module;

  public MappingSetRepositoryModule_ProvideMappingSetLocalDataSourceFactory(MappingSetRepositoryModule module) {
    this.module = module;
  }

  @Override
  public MappingSetDataSource get() {  
    MappingSetDataSource provided = module.provideMappingSetLocalDataSource();
    // Fails fast if the module method returns null, since the provider contract does not allow
    // null.
    Preconditions3.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<MappingSetDataSource> create(MappingSetRepositoryModule module) {    
    return new MappingSetRepositoryModule_ProvideMappingSetLocalDataSourceFactory(module);
  }
}
