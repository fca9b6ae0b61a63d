package com.portfolio.platform.data.source;

import com.solrerio.Factory;
import com.solrerio.FailedRequestStore;
import com.solrerio.Provider;

/**
 * Factory for SecondTimezonesSettingRepository. It adds no caching of its own, so each get()
 * returns a new repository with a new in-memory cache.
 */
public final class SecondTimezonesSettingRepository_Factory implements Factory<SecondTimezonesSettingRepository> {
  public final Provider<SecondTimezonesSettingDataSource>
  secondTimezonesSettingLocalDataSourceProvider;

  public final Provider<SecondTimezonesSettingDataSource>
  secondTimezonesSettingRemoteDataSourceProvider;

  public final Provider<FailedRequestStore> pinProvider;

  public SecondTimezonesSettingRepository_Factory(
    Provider<SecondTimezonesSettingDataSource> secondTimezonesSettingLocalDataSourceProvider,
    Provider<SecondTimezonesSettingDataSource> secondTimezonesSettingRemoteDataSourceProvider,
    Provider<FailedRequestStore> pinProvider) {
    this.secondTimezonesSettingLocalDataSourceProvider =
      secondTimezonesSettingLocalDataSourceProvider;
    this.secondTimezonesSettingRemoteDataSourceProvider =
      secondTimezonesSettingRemoteDataSourceProvider;
    this.pinProvider = pinProvider;
  }

  /**
   * Argument order must match the constructor: local, remote, pin store. The local and remote
   * sources share one type, so swapping them would still compile.
   */
  @Override
  public SecondTimezonesSettingRepository get() {
    return new SecondTimezonesSettingRepository(
      secondTimezonesSettingLocalDataSourceProvider.get(),
      secondTimezonesSettingRemoteDataSourceProvider.get(),
      pinProvider.get());
  }

  public static Factory<SecondTimezonesSettingRepository> create(
    Provider<SecondTimezonesSettingDataSource> secondTimezonesSettingLocalDataSourceProvider,
    Provider<SecondTimezonesSettingDataSource> secondTimezonesSettingRemoteDataSourceProvider,
    Provider<FailedRequestStore> pinProvider) {
    return new SecondTimezonesSettingRepository_Factory(
        secondTimezonesSettingLocalDataSourceProvider,
        secondTimezonesSettingRemoteDataSourceProvider,
        pinProvider);
  }
}
