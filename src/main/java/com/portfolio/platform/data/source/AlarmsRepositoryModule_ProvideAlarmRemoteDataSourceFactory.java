package com.portfolio.platform.data.source;

import com.solrerio.Factory;
import com.solrerio.Preconditions3;

public final class AlarmsRepositoryModule_ProvideAlarmRemoteDataSourceFactory implements Factory<AlarmsDataSource> {
    public final AlarmsRepositoryModule module;

    public AlarmsRepositoryModule_ProvideAlarmRemoteDataSourceFactory(AlarmsRepositoryModule module) {
        this.module = module;
    }

    /**
     * Delegates to the module on each call; no instance is kept between calls.
     */
    @Override
    public AlarmsDataSource get() {
        AlarmsDataSource source = module.provideAlarmRemoteDataSource();
        // Rejects a null result so a missing remote source fails at injection rather than at first
        // use.
        Preconditions3.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return source;
    }

    public static Factory<AlarmsDataSource> create(AlarmsRepositoryModule module) {
        return new AlarmsRepositoryModule_ProvideAlarmRemoteDataSourceFactory(module);
    }
}
