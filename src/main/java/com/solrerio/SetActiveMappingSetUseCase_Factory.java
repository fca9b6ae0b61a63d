/*
 * A Dagger factory that creates a new SetActiveMappingSetUseCase on every get(). It passes the
 * repository from its provider to the constructor and then runs the members injector on the new
 * object. A null repository from the provider makes the constructor throw.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new SetActiveMappingSetUseCase on each get() from the providers, then runs its members injector.
 */
public final class SetActiveMappingSetUseCase_Factory implements Factory<SetActiveMappingSetUseCase> {
    public final dagger.MembersInjector<SetActiveMappingSetUseCase> membersInjector;
    public final Provider<MappingSetRepository> mappingSetRepositoryProvider;

    public SetActiveMappingSetUseCase_Factory(dagger.MembersInjector<SetActiveMappingSetUseCase> membersInjector, Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
    }

    @Override
    public SetActiveMappingSetUseCase get() {
        // Each call creates a new use case with its own receiver and pending set. A caller must
        // therefore register and unregister the receiver on the same instance it runs.
        return MembersInjectors.injectMembers(membersInjector, new SetActiveMappingSetUseCase(mappingSetRepositoryProvider.get()));
    }

    public static Factory<SetActiveMappingSetUseCase> create(dagger.MembersInjector<SetActiveMappingSetUseCase> membersInjector, Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        return new SetActiveMappingSetUseCase_Factory(membersInjector, mappingSetRepositoryProvider);
    }
}
