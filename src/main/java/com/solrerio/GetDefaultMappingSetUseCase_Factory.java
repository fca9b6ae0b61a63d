/*
 * Factory that constructs a GetDefaultMappingSetUseCase with a mapping set repository from its
 * provider, then runs members injection on it.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new GetDefaultMappingSetUseCase on each get() from the providers, then runs its members injector.
 */
public final class GetDefaultMappingSetUseCase_Factory implements Factory<GetDefaultMappingSetUseCase> {
    public final dagger.MembersInjector<GetDefaultMappingSetUseCase> membersInjector;
    /**
     * Queried once per get(). Whether use cases share one repository depends on how this provider
     * is bound.
     */
    public final Provider<MappingSetRepository> mappingSetRepositoryProvider;

    public GetDefaultMappingSetUseCase_Factory(dagger.MembersInjector<GetDefaultMappingSetUseCase> membersInjector, Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
    }

    @Override
    public GetDefaultMappingSetUseCase get() {
        // Constructor injection runs first and field injection second, so the constructor must not
        // depend on injected fields. No instance is kept between calls.
        return MembersInjectors.injectMembers(membersInjector, new GetDefaultMappingSetUseCase(mappingSetRepositoryProvider.get()));
    }

    public static Factory<GetDefaultMappingSetUseCase> create(dagger.MembersInjector<GetDefaultMappingSetUseCase> membersInjector, Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        // Static entry point equivalent to the constructor.
        return new GetDefaultMappingSetUseCase_Factory(membersInjector, mappingSetRepositoryProvider);
    }
}
