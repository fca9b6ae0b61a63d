/*
 * Factory for GetGoalUseCase2 that passes it a goals repository from the provider, then applies
 * members injection.
 */
package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new GetGoalUseCase2 on each get() from the providers, then runs its members injector.
 */
public final class GetGoalUseCase2_Factory implements Factory<GetGoalUseCase2> {
    public final dagger.MembersInjector<GetGoalUseCase2> membersInjector;
    /**
     * Queried on every get(), so its binding decides whether instances share one repository.
     */
    public final Provider<GoalsRepository> goalsRepositoryProvider;

    public GetGoalUseCase2_Factory(dagger.MembersInjector<GetGoalUseCase2> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.goalsRepositoryProvider = goalsRepositoryProvider;
    }

    @Override
    public GetGoalUseCase2 get() {
        // Constructor injection runs first, then field injection. Each call returns a new
        // instance.
        return MembersInjectors.injectMembers(membersInjector, new GetGoalUseCase2(goalsRepositoryProvider.get()));
    }

    /**
     * Static entry point equivalent to calling the constructor.
     */
    public static Factory<GetGoalUseCase2> create(dagger.MembersInjector<GetGoalUseCase2> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
        return new GetGoalUseCase2_Factory(membersInjector, goalsRepositoryProvider);
    }
}
