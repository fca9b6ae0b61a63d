package com.portfolio.platform.data.source;

import com.solrerio.Factory;
import com.solrerio.Preconditions3;

public final class AlarmsRepositoryModule_ProvideAlarmsSettingLocalDataSourceFactory implements Factory<AlarmsSettingDataSource> {
    public final AlarmsRepositoryModule module;

    public AlarmsRepositoryModule_ProvideAlarmsSettingLocalDataSourceFactory(AlarmsRepositoryModule module) {
        this.module = module;
    }

    /**
     * Each call goes back to the module, which builds a new setting source around the application
     * context.
     */
    @Override
    public AlarmsSettingDataSource get() {
        AlarmsSettingDataSource source = module.provideAlarmsSettingLocalDataSource();
        // Throws on null so the non-null contract of the provider method holds at the injection
        // point.
        Preconditions3.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return source;
    }

    public static Factory<AlarmsSettingDataSource> create(AlarmsRepositoryModule module) {
        return new AlarmsRepositoryModule_ProvideAlarmsSettingLocalDataSourceFactory(module);
    }
}
