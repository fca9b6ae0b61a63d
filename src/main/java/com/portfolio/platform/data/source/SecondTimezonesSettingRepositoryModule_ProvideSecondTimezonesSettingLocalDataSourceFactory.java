package com.portfolio.platform.data.source;

import com.solrerio.Factory;
import com.solrerio.Preconditions3;
import com.solrerio.Provider;
import com.solrerio.SharedPreferencesManager;

/**
 * Factory that builds the local source through the module. Each get() call creates a new instance.
 */
public final class SecondTimezonesSettingRepositoryModule_ProvideSecondTimezonesSettingLocalDataSourceFactory
  implements Factory<SecondTimezonesSettingDataSource> {
  public final SecondTimezonesSettingRepositoryModule module;
  public final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SecondTimezonesSettingRepositoryModule_ProvideSecondTimezonesSettingLocalDataSourceFactory(
    SecondTimezonesSettingRepositoryModule module,
    Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  /**
   * Fetches a SharedPreferencesManager from its provider, then delegates to the module.
   */
  @Override
  public SecondTimezonesSettingDataSource get() {
    SecondTimezonesSettingDataSource provided =
      module.provideSecondTimezonesSettingLocalDataSource(sharedPreferencesManagerProvider.get());
    // A null result from the module fails here with this message, so a consumer never receives
    // null.
    Preconditions3.checkNotNull(provided,
        "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static entry point that wires the module together with its provider.
   */
  public static Factory<SecondTimezonesSettingDataSource> create(
    SecondTimezonesSettingRepositoryModule module,
    Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SecondTimezonesSettingRepositoryModule_ProvideSecondTimezonesSettingLocalDataSourceFactory(module, sharedPreferencesManagerProvider);
  }
}
