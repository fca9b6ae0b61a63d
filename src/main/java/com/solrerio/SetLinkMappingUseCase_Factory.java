/*
 * A Dagger-style factory. It keeps providers for the mapping-set repository and the broadcast
 * manager and asks them for fresh values on every get(). create is a static shortcut to the
 * constructor.
 */
package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;
import com.portfolio.platform.data.source.MappingSetRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new SetLinkMappingUseCase on each get() from the providers, then runs its members injector.
 */
public final class SetLinkMappingUseCase_Factory implements Factory<SetLinkMappingUseCase> {
    public final dagger.MembersInjector<SetLinkMappingUseCase> membersInjector;
    public final Provider<MappingSetRepository> mappingSetRepositoryProvider;
    public final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

    public SetLinkMappingUseCase_Factory(dagger.MembersInjector<SetLinkMappingUseCase> membersInjector, Provider<MappingSetRepository> mappingSetRepositoryProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
        this.membersInjector = membersInjector;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    }

    @Override
    public SetLinkMappingUseCase get() {
        // The order here is repository first, then broadcast manager, the reverse of
        // SetAlarmsUseCase_Factory, so swapping these arguments would not match
        // SetLinkMappingUseCase's constructor. The members injector runs on the new instance
        // before it is returned.
        return MembersInjectors.injectMembers(membersInjector, new SetLinkMappingUseCase(mappingSetRepositoryProvider.get(), localBroadcastManagerProvider.get()));
    }

    public static Factory<SetLinkMappingUseCase> create(dagger.MembersInjector<SetLinkMappingUseCase> membersInjector, Provider<MappingSetRepository> mappingSetRepositoryProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
        return new SetLinkMappingUseCase_Factory(membersInjector, mappingSetRepositoryProvider, localBroadcastManagerProvider);
    }
}
