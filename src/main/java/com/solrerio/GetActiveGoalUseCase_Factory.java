/*
 * Dependency injection factory: each get() reads a GoalsRepository from its provider, builds a new
 * GetActiveGoalUseCase with it, and runs the members injector on it before returning it. It keeps
 * no instance between calls.
 */
package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new GetActiveGoalUseCase on each get(), then runs its members injector.
 */
public final class GetActiveGoalUseCase_Factory implements Factory<GetActiveGoalUseCase> {
    public final dagger.MembersInjector<GetActiveGoalUseCase> membersInjector;
    public final Provider<GoalsRepository> goalsRepositoryProvider;

    public GetActiveGoalUseCase_Factory(dagger.MembersInjector<GetActiveGoalUseCase> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.goalsRepositoryProvider = goalsRepositoryProvider;
    }

    @Override
    public GetActiveGoalUseCase get() {
        // injectMembers returns the same object it was given, after running the injector on it.
        return MembersInjectors.injectMembers(membersInjector, new GetActiveGoalUseCase(goalsRepositoryProvider.get()));
    }

    public static Factory<GetActiveGoalUseCase> create(dagger.MembersInjector<GetActiveGoalUseCase> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
        return new GetActiveGoalUseCase_Factory(membersInjector, goalsRepositoryProvider);
    }
}
