package com.portfolio.platform.data.source.remote;

import android.content.Context;

import com.solrerio.Factory;
import com.solrerio.Provider;

/**
 * Injection factory: every get() builds a new data source from whatever context the provider
 * returns at that moment.
 */
public final class SecondTimezonesSettingRemoteDataSource_Factory implements Factory<SecondTimezonesSettingRemoteDataSource> {
    public final Provider<Context> contextProvider;

    public SecondTimezonesSettingRemoteDataSource_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SecondTimezonesSettingRemoteDataSource get() {
        return new SecondTimezonesSettingRemoteDataSource(this.contextProvider.get());
    }

    /**
     * Static entry point that wraps the provider in a factory, matching how injected factories are
     * usually built.
     */
    public static Factory<SecondTimezonesSettingRemoteDataSource> create(Provider<Context> contextProvider) {
        return new SecondTimezonesSettingRemoteDataSource_Factory(contextProvider);
    }
}
