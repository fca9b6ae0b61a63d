package com.portfolio.platform.data.source;

import com.solrerio.Factory;
import com.solrerio.Preconditions3;

public final class AlarmsRepositoryModule_ProvideAlarmsSettingRemoteDataSourceFactory implements Factory<AlarmsSettingDataSource> {
    public final AlarmsRepositoryModule module;

    public AlarmsRepositoryModule_ProvideAlarmsSettingRemoteDataSourceFactory(AlarmsRepositoryModule module) {
        this.module = module;
    }

    /**
     * Every get builds a new remote setting source through the module with its stored application
     * context.
     */
    @Override
    public AlarmsSettingDataSource get() {
        AlarmsSettingDataSource source = module.provideAlarmsSettingRemoteDataSource();
        // Stops a null provider result here instead of letting it reach code that expects a
        // source.
        Preconditions3.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return source;
    }

    public static Factory<AlarmsSettingDataSource> create(AlarmsRepositoryModule module) {
        return new AlarmsRepositoryModule_ProvideAlarmsSettingRemoteDataSourceFactory(module);
    }
}
