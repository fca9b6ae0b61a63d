package com.portfolio.platform.data.source.remote;

import android.content.Context;

import com.solrerio.Factory;
import com.solrerio.Provider;

/**
 * Provider-style factory: get() builds a new instance on every call, using a fresh value from the
 * context provider.
 */
public final class AlarmsSettingRemoteDataSource_Factory implements Factory<AlarmsSettingRemoteDataSource> {
    public final Provider<Context> contextProvider;

    public AlarmsSettingRemoteDataSource_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AlarmsSettingRemoteDataSource get() {
        return new AlarmsSettingRemoteDataSource(this.contextProvider.get());
    }

    /**
     * Static creator that wraps the given provider. Nothing is resolved until get() is called.
     */
    public static Factory<AlarmsSettingRemoteDataSource> create(Provider<Context> contextProvider) {
        return new AlarmsSettingRemoteDataSource_Factory(contextProvider);
    }
}
