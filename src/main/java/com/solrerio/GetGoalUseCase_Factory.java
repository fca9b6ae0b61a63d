/*
 * Factory for GetGoalUseCase, wired the same way as the GetGoalUseCase2 factory: a goals
 * repository from a provider, then members injection.
 */
package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new GetGoalUseCase on each get() from the providers, then runs its members injector.
 */
public final class GetGoalUseCase_Factory implements Factory<GetGoalUseCase> {
    public final dagger.MembersInjector<GetGoalUseCase> membersInjector;
    public final Provider<GoalsRepository> goalsRepositoryProvider;

    public GetGoalUseCase_Factory(dagger.MembersInjector<GetGoalUseCase> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.goalsRepositoryProvider = goalsRepositoryProvider;
    }

    @Override
    public GetGoalUseCase get() {
        // Returns a new use case per call. Field injection runs after the constructor has received
        // the repository.
        return MembersInjectors.injectMembers(membersInjector, new GetGoalUseCase(goalsRepositoryProvider.get()));
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static Factory<GetGoalUseCase> create(dagger.MembersInjector<GetGoalUseCase> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
        return new GetGoalUseCase_Factory(membersInjector, goalsRepositoryProvider);
    }
}
