/*
 * Factory that builds a GetFavoriteMappingSetsUseCase around a mapping set repository taken from
 * its provider, then runs members injection.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new GetFavoriteMappingSetsUseCase on each get() from the providers, then runs its members injector.
 */
public final class GetFavoriteMappingSetsUseCase_Factory implements Factory<GetFavoriteMappingSetsUseCase> {
    public final dagger.MembersInjector<GetFavoriteMappingSetsUseCase> membersInjector;
    /**
     * Read on every get(). Whether instances share one repository depends on the provider's
     * binding.
     */
    public final Provider<MappingSetRepository> mappingSetRepositoryProvider;

    public GetFavoriteMappingSetsUseCase_Factory(dagger.MembersInjector<GetFavoriteMappingSetsUseCase> membersInjector, Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
    }

    @Override
    public GetFavoriteMappingSetsUseCase get() {
        // The repository is fetched before the use case is built, and field injection runs only
        // after the constructor returns. Nothing is cached.
        return MembersInjectors.injectMembers(membersInjector, new GetFavoriteMappingSetsUseCase(mappingSetRepositoryProvider.get()));
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static Factory<GetFavoriteMappingSetsUseCase> create(dagger.MembersInjector<GetFavoriteMappingSetsUseCase> membersInjector, Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        return new GetFavoriteMappingSetsUseCase_Factory(membersInjector, mappingSetRepositoryProvider);
    }
}
