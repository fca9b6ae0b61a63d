/*
 * Dependency injection factory: each get() reads a MappingSetRepository from its provider, builds
 * a new use case around it, and runs the members injector on it before returning it. Nothing is
 * cached, so whether use cases share one repository depends only on the provider's scope.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new GetActiveFavoriteMappingSetUseCase on each get() from the providers, then runs its members injector.
 */
public final class GetActiveFavoriteMappingSetUseCase_Factory implements Factory<GetActiveFavoriteMappingSetUseCase> {
    public final dagger.MembersInjector<GetActiveFavoriteMappingSetUseCase> membersInjector;
    public final Provider<MappingSetRepository> mappingSetRepositoryProvider;

    /**
     * Only stores its arguments; the provider is read on each get().
     */
    public GetActiveFavoriteMappingSetUseCase_Factory(dagger.MembersInjector<GetActiveFavoriteMappingSetUseCase> membersInjector, Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
    }

    @Override
    public GetActiveFavoriteMappingSetUseCase get() {
        return MembersInjectors.injectMembers(membersInjector, new GetActiveFavoriteMappingSetUseCase(mappingSetRepositoryProvider.get()));
    }

    /**
     * Static entry point that just calls the constructor.
     */
    public static Factory<GetActiveFavoriteMappingSetUseCase> create(dagger.MembersInjector<GetActiveFavoriteMappingSetUseCase> membersInjector, Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        return new GetActiveFavoriteMappingSetUseCase_Factory(membersInjector, mappingSetRepositoryProvider);
    }
}
