package com.portfolio.platform.data.source;

import com.solrerio.Factory;
import com.solrerio.Preconditions3;

/**
 * Factory that builds the remote user source through the module. Each get() call creates a new
 * instance.
 */
public final class UserRepositoryModule_ProvideUserRemoteDataSourceFactory
  implements Factory<UserDataSource> {
  public final UserRepositoryModule module;

  public UserRepositoryModule_ProvideUserRemoteDataSourceFactory(
    UserRepositoryModule module) {
    this.module = module;
  }

  @Override
  public UserDataSource get() {
    UserDataSource provided = module.provideUserRemoteDataSource();
    // A null from the module fails here instead of reaching a consumer.
    Preconditions3.checkNotNull(provided,
        "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<UserDataSource> create(UserRepositoryModule module) {
    return new UserRepositoryModule_ProvideUserRemoteDataSourceFactory(module);
  }
}
