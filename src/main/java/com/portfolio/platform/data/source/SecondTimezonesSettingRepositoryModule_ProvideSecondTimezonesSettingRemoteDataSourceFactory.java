package com.portfolio.platform.data.source;

import android.content.Context;

import com.solrerio.Factory;
import com.solrerio.Preconditions3;
import com.solrerio.Provider;

/**
 * Factory that builds the remote source through the module. Each get() call creates a new
 * instance.
 */
public final class SecondTimezonesSettingRepositoryModule_ProvideSecondTimezonesSettingRemoteDataSourceFactory
  implements Factory<SecondTimezonesSettingDataSource> {
  public final SecondTimezonesSettingRepositoryModule module;
  public final Provider<Context> contextProvider;

  public SecondTimezonesSettingRepositoryModule_ProvideSecondTimezonesSettingRemoteDataSourceFactory(
    SecondTimezonesSettingRepositoryModule module,
    Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the Context from its provider on every call, then delegates to the module.
   */
  @Override
  public SecondTimezonesSettingDataSource get() {
    SecondTimezonesSettingDataSource provided =
      module.provideSecondTimezonesSettingRemoteDataSource(contextProvider.get());
    // A null from the module fails here rather than being handed to a consumer.
    Preconditions3.checkNotNull(provided,
        "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<SecondTimezonesSettingDataSource> create(
    SecondTimezonesSettingRepositoryModule module,
    Provider<Context> contextProvider) {
    return new SecondTimezonesSettingRepositoryModule_ProvideSecondTimezonesSettingRemoteDataSourceFactory(module, contextProvider);
  }
}
