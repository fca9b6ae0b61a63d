package com.portfolio.platform.data.source.local;

import com.solrerio.Factory;
import com.solrerio.SharedPreferencesManager;
import com.solrerio.Provider;

/**
 * Builds a new SecondTimezonesSettingLocalDataSource on each get(), resolving the preferences
 * manager from its provider at that moment.
 */
public final class SecondTimezonesSettingLocalDataSource_Factory implements Factory<SecondTimezonesSettingLocalDataSource> {
  public final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public  SecondTimezonesSettingLocalDataSource_Factory(Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {  
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public SecondTimezonesSettingLocalDataSource get() {  
    // A null from the provider fails in the constructor's not-null check.
    return new SecondTimezonesSettingLocalDataSource(sharedPreferencesManagerProvider.get());
  }

  public static Factory<SecondTimezonesSettingLocalDataSource> create(Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {  
    return new SecondTimezonesSettingLocalDataSource_Factory(sharedPreferencesManagerProvider);
  }
}
