/*
 * Factory that constructs a GetMappingsUseCase with a mappings repository taken from its provider,
 * then runs members injection.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingsRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new GetMappingsUseCase on each get(), then runs its members injector.
 */
public final class GetMappingsUseCase_Factory implements Factory<GetMappingsUseCase> {
    public final dagger.MembersInjector<GetMappingsUseCase> membersInjector;
    /**
     * Queried on every get(). Whether instances share one repository depends on its binding.
     */
    public final Provider<MappingsRepository> mappingsRepositoryProvider;

    public GetMappingsUseCase_Factory(dagger.MembersInjector<GetMappingsUseCase> membersInjector, Provider<MappingsRepository> mappingsRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mappingsRepositoryProvider = mappingsRepositoryProvider;
    }

    @Override
    public GetMappingsUseCase get() {
        // The constructor gets the repository first and field injection follows. Nothing is cached
        // between calls.
        return MembersInjectors.injectMembers(membersInjector, new GetMappingsUseCase(mappingsRepositoryProvider.get()));
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static Factory<GetMappingsUseCase> create(dagger.MembersInjector<GetMappingsUseCase> membersInjector, Provider<MappingsRepository> mappingsRepositoryProvider) {
        return new GetMappingsUseCase_Factory(membersInjector, mappingsRepositoryProvider);
    }
}
