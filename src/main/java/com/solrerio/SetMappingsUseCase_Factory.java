/*
 * A Dagger-style factory. It holds providers for the mappings repository and the broadcast manager
 * and resolves them afresh on every get(). create is a static shortcut to the constructor.
 */
package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;
import com.portfolio.platform.data.source.MappingsRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new SetMappingsUseCase on each get(), then runs its members injector.
 */
public final class SetMappingsUseCase_Factory implements Factory<SetMappingsUseCase> {
    public final dagger.MembersInjector<SetMappingsUseCase> membersInjector;
    public final Provider<MappingsRepository> mappingsRepositoryProvider;
    public final Provider<LocalBroadcastManager> broadcastManagerProvider;

    public SetMappingsUseCase_Factory(dagger.MembersInjector<SetMappingsUseCase> membersInjector, Provider<MappingsRepository> mappingsRepositoryProvider, Provider<LocalBroadcastManager> broadcastManagerProvider) {
        this.membersInjector = membersInjector;
        this.mappingsRepositoryProvider = mappingsRepositoryProvider;
        this.broadcastManagerProvider = broadcastManagerProvider;
    }

    @Override
    public SetMappingsUseCase get() {
        // The repository comes before the broadcast manager, matching SetMappingsUseCase's
        // constructor. The members injector runs on the new instance before it is returned.
        return MembersInjectors.injectMembers(membersInjector, new SetMappingsUseCase(mappingsRepositoryProvider.get(), broadcastManagerProvider.get()));
    }

    public static Factory<SetMappingsUseCase> create(dagger.MembersInjector<SetMappingsUseCase> membersInjector, Provider<MappingsRepository> mappingsRepositoryProvider, Provider<LocalBroadcastManager> broadcastManagerProvider) {
        return new SetMappingsUseCase_Factory(membersInjector, mappingsRepositoryProvider, broadcastManagerProvider);
    }
}
