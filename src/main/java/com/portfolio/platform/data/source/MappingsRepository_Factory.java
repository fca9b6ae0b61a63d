package com.portfolio.platform.data.source;

import com.solrerio.FailedRequestStore;
import com.solrerio.Factory;
import com.solrerio.Provider;

/**
 * Factory that builds a new MappingsRepository on every get call. Any single shared instance has
 * to come from a scope around this factory.
 */
public final class MappingsRepository_Factory implements Factory<MappingsRepository> {
  public final Provider<MappingsDataSource> mappingsRemoteDataSourceProvider;

  public final Provider<MappingsDataSource> mappingsLocalDataSourceProvider;

  public final Provider<FailedRequestStore> pinProvider;

  public MappingsRepository_Factory(
      Provider<MappingsDataSource> mappingsRemoteDataSourceProvider,
      Provider<MappingsDataSource> mappingsLocalDataSourceProvider,
      Provider<FailedRequestStore> pinProvider) {
    this.mappingsRemoteDataSourceProvider = mappingsRemoteDataSourceProvider;
    this.mappingsLocalDataSourceProvider = mappingsLocalDataSourceProvider;
    this.pinProvider = pinProvider;
  }

  @Override
  public MappingsRepository get() {
    // Constructor order is remote, local, pin store, and it must match the repository's parameter
    // order. Both sources have the same type, so a swap would still compile.
    return new MappingsRepository(
        mappingsRemoteDataSourceProvider.get(),
        mappingsLocalDataSourceProvider.get(),
        pinProvider.get());
  }

  public static Factory<MappingsRepository> create(
      Provider<MappingsDataSource> mappingsRemoteDataSourceProvider,
      Provider<MappingsDataSource> mappingsLocalDataSourceProvider,
      Provider<FailedRequestStore> pinProvider) {
    return new MappingsRepository_Factory(mappingsRemoteDataSourceProvider, mappingsLocalDataSourceProvider, pinProvider);
  }
}
