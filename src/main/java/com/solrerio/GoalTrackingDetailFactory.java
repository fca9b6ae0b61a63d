package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;

import dagger.internal.MembersInjectors;

/**
 * Builds a GetActiveGoalUseCase2 with its repository, then injects its members.
 */
public final class GoalTrackingDetailFactory implements Factory<GetActiveGoalUseCase2> {
    public final Provider<GoalsRepository> goalsRepositoryProvider;
    public final dagger.MembersInjector<GetActiveGoalUseCase2> membersInjector;

    public GoalTrackingDetailFactory(dagger.MembersInjector<GetActiveGoalUseCase2> membersInjector, Provider<GoalsRepository> provider) {
        this.membersInjector = membersInjector;
        this.goalsRepositoryProvider = provider;
    }

    public static Factory<GetActiveGoalUseCase2> create(dagger.MembersInjector<GetActiveGoalUseCase2> membersInjector, Provider<GoalsRepository> provider) {
        return new GoalTrackingDetailFactory(membersInjector, provider);
    }

    @Override
    public GetActiveGoalUseCase2 get() {
        dagger.MembersInjector<GetActiveGoalUseCase2> injector = this.membersInjector;
        // The repository is fetched from the provider on every get(), so each call builds a new
        // use case.
        GetActiveGoalUseCase2 useCase = new GetActiveGoalUseCase2(this.goalsRepositoryProvider.get());
        MembersInjectors.injectMembers(injector, useCase);
        return useCase;
    }
}
