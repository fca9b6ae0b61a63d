package com.portfolio.platform.data.source;

import com.solrerio.FailedRequestStore;
import com.solrerio.Factory;
import com.solrerio.Provider;

/**
 * Builds a new MappingSetRepository on each get from four providers, each resolved on that call.
 */
public final class MappingSetRepository_Factory implements Factory<MappingSetRepository> {
  public final Provider<MappingSetDataSource> mappingRemoteSetDataSourceProvider;
  public final Provider<MappingSetDataSource> mappingLocalSetDataSourceProvider;
  public final Provider<MappingsRepository> mappingsRepositoryProvider;
  public final Provider<FailedRequestStore> pinProvider;

  public MappingSetRepository_Factory(Provider<MappingSetDataSource> mappingRemoteSetDataSourceProvider, Provider<MappingSetDataSource> mappingLocalSetDataSourceProvider, Provider<MappingsRepository> mappingsRepositoryProvider, Provider<FailedRequestStore> pinProvider) {
    this.mappingRemoteSetDataSourceProvider = mappingRemoteSetDataSourceProvider;
    this.mappingLocalSetDataSourceProvider = mappingLocalSetDataSourceProvider;
    this.mappingsRepositoryProvider = mappingsRepositoryProvider;
    this.pinProvider = pinProvider;
  }

  @Override
  public MappingSetRepository get() {  
    // Argument order must match the constructor: remote source, local source, mappings repository,
    // then the failed request store; both sources share one type, so a swap still compiles.
    return new MappingSetRepository(mappingRemoteSetDataSourceProvider.get(), mappingLocalSetDataSourceProvider.get(), mappingsRepositoryProvider.get(), pinProvider.get());
  }

  public static Factory<MappingSetRepository> create(Provider<MappingSetDataSource> mappingRemoteSetDataSourceProvider, Provider<MappingSetDataSource> mappingLocalSetDataSourceProvider, Provider<MappingsRepository> mappingsRepositoryProvider, Provider<FailedRequestStore> pinProvider) {    
    return new MappingSetRepository_Factory(mappingRemoteSetDataSourceProvider, mappingLocalSetDataSourceProvider, mappingsRepositoryProvider, pinProvider);
  }
}
