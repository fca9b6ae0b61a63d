/*
 * Holds one provider per constructor argument of AlarmsRepository and resolves all five on every
 * get(). Each call therefore yields a new repository built from whatever instances the providers
 * hand out at that moment. The cache of one repository built here is not shared with another.
 * create is a static shortcut for the constructor.
 */
package com.portfolio.platform.data.source;

import com.solrerio.Factory;
import com.solrerio.FailedRequestStore;
import com.solrerio.Provider;
import com.solrerio.SharedPreferencesManager;

/**
 * Factory for AlarmsRepository; each get() builds a new repository.
 */
public final class AlarmsRepository_Factory implements Factory<AlarmsRepository> {
    /**
     * Remote and local sources share the type Provider<AlarmsDataSource>, so only their position
     * tells them apart. Swapping the arguments would swap the tiers in getAlarms.
     */
    public final Provider<AlarmsDataSource> alarmsRemoteDataSourceProvider;
    public final Provider<AlarmsDataSource> alarmsLocalDataSourceProvider;
    public final Provider<AlarmsSettingRepository> alarmsSettingRepositoryProvider;
    public final Provider<FailedRequestStore> pinProvider;
    public final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

    /**
     * Providers are stored but not called, so nothing is built until get().
     */
    public AlarmsRepository_Factory(Provider<AlarmsDataSource> alarmsRemoteDataSourceProvider,
                                    Provider<AlarmsDataSource> alarmsLocalDataSourceProvider,
                                    Provider<AlarmsSettingRepository> alarmsSettingRepositoryProvider,
                                    Provider<FailedRequestStore> pinProvider,
                                    Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
        this.alarmsRemoteDataSourceProvider = alarmsRemoteDataSourceProvider;
        this.alarmsLocalDataSourceProvider = alarmsLocalDataSourceProvider;
        this.alarmsSettingRepositoryProvider = alarmsSettingRepositoryProvider;
        this.pinProvider = pinProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    }

    @Override
    public AlarmsRepository get() {
        // The arguments must follow AlarmsRepository's order, remote before local. The remote and
        // local sources are null-checked there, so a provider returning null fails at this call.
        return new AlarmsRepository(alarmsRemoteDataSourceProvider.get(), alarmsLocalDataSourceProvider.get(),
                alarmsSettingRepositoryProvider.get(), pinProvider.get(), sharedPreferencesManagerProvider.get());
    }

    /**
     * Returns the new factory typed as its Factory interface, adding nothing beyond the
     * constructor.
     */
    public static Factory<AlarmsRepository> create(Provider<AlarmsDataSource> alarmsRemoteDataSourceProvider,
                                                   Provider<AlarmsDataSource> alarmsLocalDataSourceProvider,
                                                   Provider<AlarmsSettingRepository> alarmsSettingRepositoryProvider,
                                                   Provider<FailedRequestStore> pinProvider,
                                                   Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
        return new AlarmsRepository_Factory(alarmsRemoteDataSourceProvider, alarmsLocalDataSourceProvider,
                alarmsSettingRepositoryProvider, pinProvider, sharedPreferencesManagerProvider);
    }
}
