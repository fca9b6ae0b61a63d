package com.portfolio.platform.data.source.local;

import android.content.Context;

import com.solrerio.Factory;
import com.solrerio.Provider;

/**
 * Builds a new AlarmsSettingLocalDataSource on every get(), so each call yields a separate
 * instance.
 */
public final class AlarmsSettingLocalDataSource_Factory
    implements Factory<AlarmsSettingLocalDataSource> {
  public final Provider<Context> contextProvider;

  public AlarmsSettingLocalDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmsSettingLocalDataSource get() {
    // A null context from the provider fails the constructor's null check.
    return new AlarmsSettingLocalDataSource(contextProvider.get());
  }

  public static Factory<AlarmsSettingLocalDataSource> create(Provider<Context> contextProvider) {
    return new AlarmsSettingLocalDataSource_Factory(contextProvider);
  }
}
