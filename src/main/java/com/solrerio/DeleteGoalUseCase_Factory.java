/*
 * Dagger-style factory that turns a GoalsRepository provider into DeleteGoalUseCase instances;
 * create is the static entry point used to wire it into a graph.
 */
package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new DeleteGoalUseCase on each get() from the providers, then runs its members injector.
 */
public final class DeleteGoalUseCase_Factory implements Factory<DeleteGoalUseCase> {
    public final dagger.MembersInjector<DeleteGoalUseCase> membersInjector;
    public final Provider<GoalsRepository> goalsRepositoryProvider;

    public DeleteGoalUseCase_Factory(dagger.MembersInjector<DeleteGoalUseCase> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.goalsRepositoryProvider = goalsRepositoryProvider;
    }

    @Override
    public DeleteGoalUseCase get() {
        // The repository provider is asked once per get(), and members injection runs on the
        // finished object, after its constructor has returned.
        return MembersInjectors.injectMembers(membersInjector, new DeleteGoalUseCase(goalsRepositoryProvider.get()));
    }

    public static Factory<DeleteGoalUseCase> create(dagger.MembersInjector<DeleteGoalUseCase> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
        return new DeleteGoalUseCase_Factory(membersInjector, goalsRepositoryProvider);
    }
}
