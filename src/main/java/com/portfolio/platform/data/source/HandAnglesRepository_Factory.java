package com.portfolio.platform.data.source;

import com.solrerio.Factory;
import com.solrerio.Provider;

/**
 * Builds a new HandAnglesRepository on each get, so cache sharing depends on how this factory is
 * scoped.
 */
public final class HandAnglesRepository_Factory implements Factory<HandAnglesRepository> {
  public final Provider<HandAnglesDataSource> handAnglesRemoteDataSourceProvider;
  public final Provider<HandAnglesDataSource> handAnglesLocalDataSourceProvider;

  public HandAnglesRepository_Factory(Provider<HandAnglesDataSource> handAnglesRemoteDataSourceProvider, Provider<HandAnglesDataSource> handAnglesLocalDataSourceProvider) {
    this.handAnglesRemoteDataSourceProvider = handAnglesRemoteDataSourceProvider;
    this.handAnglesLocalDataSourceProvider = handAnglesLocalDataSourceProvider;
  }

  @Override
  public HandAnglesRepository get() {  
    // Argument order must match the constructor: remote first, then local; swapping them silently
    // reverses the fallback order.
    return new HandAnglesRepository(handAnglesRemoteDataSourceProvider.get(), handAnglesLocalDataSourceProvider.get());
  }

  public static Factory<HandAnglesRepository> create(Provider<HandAnglesDataSource> handAnglesRemoteDataSourceProvider, Provider<HandAnglesDataSource> handAnglesLocalDataSourceProvider) {    
    return new HandAnglesRepository_Factory(handAnglesRemoteDataSourceProvider, handAnglesLocalDataSourceProvider);
  }
}
