/*
 * Resolves its three providers on every get() and passes them to AlarmsSettingRepository, so each
 * call builds a new repository with no state carried over. create only wraps the constructor.
 */
package com.portfolio.platform.data.source;

import com.solrerio.Factory;
import com.solrerio.FailedRequestStore;
import com.solrerio.Provider;

/**
 * Factory for AlarmsSettingRepository; each get() builds a new repository.
 */
public final class AlarmsSettingRepository_Factory implements Factory<AlarmsSettingRepository> {
    /**
     * Local and remote sources share one provider type, so argument position alone decides which
     * becomes which.
     */
    public final Provider<AlarmsSettingDataSource> alarmsSettingLocalDataSourceProvider;
    public final Provider<AlarmsSettingDataSource> alarmsSettingRemoteDataSourceProvider;
    public final Provider<FailedRequestStore> pinProvider;

    public AlarmsSettingRepository_Factory(Provider<AlarmsSettingDataSource> alarmsSettingLocalDataSourceProvider,
                                           Provider<AlarmsSettingDataSource> alarmsSettingRemoteDataSourceProvider,
                                           Provider<FailedRequestStore> pinProvider) {
        this.alarmsSettingLocalDataSourceProvider = alarmsSettingLocalDataSourceProvider;
        this.alarmsSettingRemoteDataSourceProvider = alarmsSettingRemoteDataSourceProvider;
        this.pinProvider = pinProvider;
    }

    @Override
    public AlarmsSettingRepository get() {
        // The order is local, remote, pin store, the reverse of AlarmsRepository's remote-first
        // order. The repository rejects a null from any of the three providers.
        return new AlarmsSettingRepository(alarmsSettingLocalDataSourceProvider.get(),
                alarmsSettingRemoteDataSourceProvider.get(), pinProvider.get());
    }

    public static Factory<AlarmsSettingRepository> create(Provider<AlarmsSettingDataSource> alarmsSettingLocalDataSourceProvider,
                                                          Provider<AlarmsSettingDataSource> alarmsSettingRemoteDataSourceProvider,
                                                          Provider<FailedRequestStore> pinProvider) {
        return new AlarmsSettingRepository_Factory(alarmsSettingLocalDataSourceProvider, alarmsSettingRemoteDataSourceProvider, pinProvider);
    }
}
