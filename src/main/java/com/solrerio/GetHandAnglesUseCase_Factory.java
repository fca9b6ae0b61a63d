/*
 * Factory that constructs a GetHandAnglesUseCase around a hand angles repository from its
 * provider, then runs members injection.
 */
package com.solrerio;

import com.portfolio.platform.data.source.HandAnglesRepository;

import dagger.internal.MembersInjectors;

/**
 * Builds a new GetHandAnglesUseCase on each get(), then runs its members injector.
 */
public final class GetHandAnglesUseCase_Factory implements Factory<GetHandAnglesUseCase> {
    public final dagger.MembersInjector<GetHandAnglesUseCase> membersInjector;
    /**
     * Read anew on every get(). The provider's binding decides whether instances share one
     * repository.
     */
    public final Provider<HandAnglesRepository> handAnglesRepositoryProvider;

    public GetHandAnglesUseCase_Factory(dagger.MembersInjector<GetHandAnglesUseCase> membersInjector, Provider<HandAnglesRepository> handAnglesRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.handAnglesRepositoryProvider = handAnglesRepositoryProvider;
    }

    @Override
    public GetHandAnglesUseCase get() {
        // The constructor receives the repository before field injection runs, so it cannot use
        // injected fields. Each call yields a separate use case.
        return MembersInjectors.injectMembers(membersInjector, new GetHandAnglesUseCase(handAnglesRepositoryProvider.get()));
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static Factory<GetHandAnglesUseCase> create(dagger.MembersInjector<GetHandAnglesUseCase> membersInjector, Provider<HandAnglesRepository> handAnglesRepositoryProvider) {
        return new GetHandAnglesUseCase_Factory(membersInjector, handAnglesRepositoryProvider);
    }
}
