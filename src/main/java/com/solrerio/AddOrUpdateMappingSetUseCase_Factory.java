/*
 * Produces the use case fresh on every get(). It pulls the repository from its provider at that
 * moment, constructs the use case, and passes it through MembersInjectors.injectMembers, so any
 * field injection is done before the caller receives it. Nothing is cached between calls.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new AddOrUpdateMappingSetUseCase on each get() from the providers, then runs its members injector.
 */
public final class AddOrUpdateMappingSetUseCase_Factory implements Factory<AddOrUpdateMappingSetUseCase> {
    public final dagger.MembersInjector<AddOrUpdateMappingSetUseCase> membersInjector;
    public final Provider<MappingSetRepository> mappingSetRepositoryProvider;

    public AddOrUpdateMappingSetUseCase_Factory(dagger.MembersInjector<AddOrUpdateMappingSetUseCase> membersInjector, Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
    }

    @Override
    public AddOrUpdateMappingSetUseCase get() {
        // The repository is fetched on each call, so every use case gets whatever the provider
        // returns at that time.
        return MembersInjectors.injectMembers(membersInjector, new AddOrUpdateMappingSetUseCase(mappingSetRepositoryProvider.get()));
    }

    public static Factory<AddOrUpdateMappingSetUseCase> create(dagger.MembersInjector<AddOrUpdateMappingSetUseCase> membersInjector, Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        return new AddOrUpdateMappingSetUseCase_Factory(membersInjector, mappingSetRepositoryProvider);
    }
}
