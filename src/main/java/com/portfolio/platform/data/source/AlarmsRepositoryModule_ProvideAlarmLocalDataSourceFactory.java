package com.portfolio.platform.data.source;

import com.solrerio.Factory;
import com.solrerio.Preconditions3;

public final class AlarmsRepositoryModule_ProvideAlarmLocalDataSourceFactory implements Factory<AlarmsDataSource> {
    public final AlarmsRepositoryModule module;

    public AlarmsRepositoryModule_ProvideAlarmLocalDataSourceFactory(AlarmsRepositoryModule module) {
        this.module = module;
    }

    /**
     * Calls the module on every get, so each call yields a fresh local source rather than a shared
     * one.
     */
    @Override
    public AlarmsDataSource get() {
        AlarmsDataSource source = module.provideAlarmLocalDataSource();
        // A null from the module fails here instead of reaching code that expects a non-null
        // source.
        Preconditions3.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return source;
    }

    public static Factory<AlarmsDataSource> create(AlarmsRepositoryModule module) {
        return new AlarmsRepositoryModule_ProvideAlarmLocalDataSourceFactory(module);
    }
}
