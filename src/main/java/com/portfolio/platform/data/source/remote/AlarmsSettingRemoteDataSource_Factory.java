package com.portfolio.platform.data.source.remote;

import android.content.Context;

import com.solrerio.nu2;
import com.solrerio.xy2;

/**
 * Provider-style factory: get() builds a new instance on every call, using a fresh value from the
 * context provider.
 */
public final class AlarmsSettingRemoteDataSource_Factory implements nu2<AlarmsSettingRemoteDataSource> {
    public final xy2<Context> contextProvider;

    public AlarmsSettingRemoteDataSource_Factory(xy2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AlarmsSettingRemoteDataSource get() {
        return new AlarmsSettingRemoteDataSource(this.contextProvider.get());
    }

    /**
     * Static creator that wraps the given provider. Nothing is resolved until get() is called.
     */
    public static nu2<AlarmsSettingRemoteDataSource> create(xy2<Context> contextProvider) {
        return new AlarmsSettingRemoteDataSource_Factory(contextProvider);
    }
}
