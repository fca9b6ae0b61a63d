/*
 * Fills the seven dependency fields of a LoadDeviceManager from providers handed in once when the
 * injector is built. The static create method only wraps the constructor. Each call to
 * injectMembers asks every provider again and writes the results straight into the manager's
 * fields, so those fields must be visible to this package. Nothing is cached here, so whether
 * managers share instances depends on the providers alone.
 */
package com.portfolio.platform.manager;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.HandAnglesRepository;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.data.source.MappingsRepository;
import com.solrerio.DeviceProvider;
import com.solrerio.MembersInjector;
import com.solrerio.Provider;
import com.solrerio.UseCaseHandler;

/**
 * Fills LoadDeviceManager's injected fields from the providers.
 */
public final class LoadDeviceManager_MembersInjector implements MembersInjector<LoadDeviceManager> {
    /**
     * Providers are kept exactly as given and are never checked for null; a null provider fails
     * only when injectMembers reaches it.
     */
    public final Provider<PortfolioApp> appProvider;
    public final Provider<MappingsRepository> mappingsRepositoryProvider;
    public final Provider<MappingSetRepository> mappingSetRepositoryProvider;
    public final Provider<DeviceProvider> deviceRepositoryProvider;
    public final Provider<HandAnglesRepository> handAnglesRepositoryProvider;
    public final Provider<UseCaseHandler> useCaseHandlerProvider;
    public final Provider<AlarmsRepository> alarmsRepositoryProvider;

    public LoadDeviceManager_MembersInjector(Provider<PortfolioApp> appProvider, Provider<MappingsRepository> mappingsRepositoryProvider, Provider<MappingSetRepository> mappingSetRepositoryProvider, Provider<DeviceProvider> deviceRepositoryProvider, Provider<HandAnglesRepository> handAnglesRepositoryProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<AlarmsRepository> alarmsRepositoryProvider) {
        this.appProvider = appProvider;
        this.mappingsRepositoryProvider = mappingsRepositoryProvider;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.handAnglesRepositoryProvider = handAnglesRepositoryProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.alarmsRepositoryProvider = alarmsRepositoryProvider;
    }

    /**
     * Returns the same object as the constructor, typed as the MembersInjector interface that
     * callers depend on.
     */
    public static MembersInjector<LoadDeviceManager> create(Provider<PortfolioApp> appProvider, Provider<MappingsRepository> mappingsRepositoryProvider, Provider<MappingSetRepository> mappingSetRepositoryProvider, Provider<DeviceProvider> deviceRepositoryProvider, Provider<HandAnglesRepository> handAnglesRepositoryProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<AlarmsRepository> alarmsRepositoryProvider) {
        return new LoadDeviceManager_MembersInjector(appProvider, mappingsRepositoryProvider, mappingSetRepositoryProvider, deviceRepositoryProvider, handAnglesRepositoryProvider, useCaseHandlerProvider, alarmsRepositoryProvider);
    }

    @Override
    public void injectMembers(LoadDeviceManager instance) {
        // A null manager is rejected before any provider is read, so no provider is called for
        // nothing.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set one at a time in this order; if a provider throws, the fields already set
        // stay set and the later ones keep their old values.
        instance.deviceRepository = this.deviceRepositoryProvider.get();
        instance.app = this.appProvider.get();
        instance.mappingsRepository = this.mappingsRepositoryProvider.get();
        instance.mappingSetRepository = this.mappingSetRepositoryProvider.get();
        instance.alarmsRepository = this.alarmsRepositoryProvider.get();
        // The sessionManager field takes the value of the UseCaseHandler provider, so its declared
        // type must accept a UseCaseHandler.
        instance.sessionManager = this.useCaseHandlerProvider.get();
        instance.handAnglesRepository = this.handAnglesRepositoryProvider.get();
    }
}
