/*
 * Dagger factory. Each get pulls a fresh repository and broadcast manager from their providers,
 * builds a new use case and passes it through the members injector, so every call gives a distinct
 * instance. The component builds the factory through the static create.
 */
package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;
import com.portfolio.platform.data.source.MappingsRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new ClearDeviceMappingUseCase on each get(), then runs its members injector.
 */
public final class ClearDeviceMappingUseCase_Factory implements Factory<ClearDeviceMappingUseCase> {
    /**
     * Fills any injectable fields or methods after construction.
     */
    public final dagger.MembersInjector<ClearDeviceMappingUseCase> membersInjector;
    public final Provider<MappingsRepository> mappingsRepositoryProvider;
    public final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

    public ClearDeviceMappingUseCase_Factory(dagger.MembersInjector<ClearDeviceMappingUseCase> membersInjector, Provider<MappingsRepository> mappingsRepositoryProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
        this.membersInjector = membersInjector;
        this.mappingsRepositoryProvider = mappingsRepositoryProvider;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    }

    @Override
    public ClearDeviceMappingUseCase get() {
        // Constructor injection runs before members injection, so fields the injector fills are
        // not yet set while the constructor runs.
        return MembersInjectors.injectMembers(membersInjector, new ClearDeviceMappingUseCase(mappingsRepositoryProvider.get(), localBroadcastManagerProvider.get()));
    }

    public static Factory<ClearDeviceMappingUseCase> create(dagger.MembersInjector<ClearDeviceMappingUseCase> membersInjector, Provider<MappingsRepository> mappingsRepositoryProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
        return new ClearDeviceMappingUseCase_Factory(membersInjector, mappingsRepositoryProvider, localBroadcastManagerProvider);
    }
}
