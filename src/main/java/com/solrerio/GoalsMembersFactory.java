package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;

import dagger.internal.MembersInjectors;

/**
 * Provides PutGoalUseCase: the repository is taken from the provider on every get(), and member
 * injection follows construction.
 */
public final class GoalsMembersFactory implements Factory<PutGoalUseCase> {
    public final dagger.MembersInjector<PutGoalUseCase> injector;
    public final Provider<GoalsRepository> provider;

    public GoalsMembersFactory(dagger.MembersInjector<PutGoalUseCase> membersInjector, Provider<GoalsRepository> provider) {
        this.injector = membersInjector;
        this.provider = provider;
    }

    public static Factory<PutGoalUseCase> create(dagger.MembersInjector<PutGoalUseCase> membersInjector, Provider<GoalsRepository> provider) {
        return new GoalsMembersFactory(membersInjector, provider);
    }

    @Override
    public PutGoalUseCase get() {
        dagger.MembersInjector<PutGoalUseCase> membersInjector = this.injector;
        // Constructor injection uses the repository. Field injection happens afterwards.
        PutGoalUseCase putGoalUseCase = new PutGoalUseCase(this.provider.get());
        MembersInjectors.injectMembers(membersInjector, putGoalUseCase);
        return putGoalUseCase;
    }
}
