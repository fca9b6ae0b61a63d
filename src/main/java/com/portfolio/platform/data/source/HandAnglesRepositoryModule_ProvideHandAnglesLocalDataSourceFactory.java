package com.portfolio.platform.data.source;

import com.solrerio.Factory;
import com.solrerio.Preconditions3;

/**
 * Factory that builds the local hand angle source through the module on every get call.
 */
public final class HandAnglesRepositoryModule_ProvideHandAnglesLocalDataSourceFactory implements Factory<HandAnglesDataSource> {
  public final HandAnglesRepositoryModule module;

  public HandAnglesRepositoryModule_ProvideHandAnglesLocalDataSourceFactory(HandAnglesRepositoryModule module) {
    this.module = module;
  }

  @Override
  public HandAnglesDataSource get() {  
    HandAnglesDataSource provided = module.provideHandAnglesLocalDataSource();
    // Fails fast if the module method returns null, since the provider contract does not allow
    // null.
    Preconditions3.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<HandAnglesDataSource> create(HandAnglesRepositoryModule module) {    
    return new HandAnglesRepositoryModule_ProvideHandAnglesLocalDataSourceFactory(module);
  }
}
