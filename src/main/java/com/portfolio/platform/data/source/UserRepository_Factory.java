package com.portfolio.platform.data.source;

import com.solrerio.Factory;
import com.solrerio.Provider;

/**
 * Factory for UserRepository. Each get() call builds a new repository from the two providers.
 */
public final class UserRepository_Factory implements Factory<UserRepository> {
  public final Provider<UserDataSource> userLocalDataSourceProvider;

  public final Provider<UserDataSource> userRemoteRemoteDataSourceProvider;

  public UserRepository_Factory(
    Provider<UserDataSource> userLocalDataSourceProvider,
    Provider<UserDataSource> userRemoteRemoteDataSourceProvider) {
    this.userLocalDataSourceProvider = userLocalDataSourceProvider;
    this.userRemoteRemoteDataSourceProvider = userRemoteRemoteDataSourceProvider;
  }

  /**
   * Local is passed first, then remote, matching the constructor. Both have the same type, so a
   * swap would still compile.
   */
  @Override
  public UserRepository get() {
    return new UserRepository(
      userLocalDataSourceProvider.get(), userRemoteRemoteDataSourceProvider.get());
  }

  public static Factory<UserRepository> create(
    Provider<UserDataSource> userLocalDataSourceProvider,
    Provider<UserDataSource> userRemoteRemoteDataSourceProvider) {
    return new UserRepository_Factory(
        userLocalDataSourceProvider, userRemoteRemoteDataSourceProvider);
  }
}
