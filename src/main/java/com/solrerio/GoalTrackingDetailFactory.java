package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;

import dagger.internal.MembersInjectors;

/**
 * Builds a GetGoalTrackingUseCase with its repository, then injects its members.
 */
public final class GoalTrackingDetailFactory implements Factory<GetGoalTrackingUseCase> {
    public final Provider<GoalsRepository> goalsRepositoryProvider;
    public final MembersInjector<GetGoalTrackingUseCase> membersInjector;

    public GoalTrackingDetailFactory(MembersInjector<GetGoalTrackingUseCase> membersInjector, Provider<GoalsRepository> provider) {
        this.membersInjector = membersInjector;
        this.goalsRepositoryProvider = provider;
    }

    public static Factory<GetGoalTrackingUseCase> create(MembersInjector<GetGoalTrackingUseCase> membersInjector, Provider<GoalsRepository> provider) {
        return new GoalTrackingDetailFactory(membersInjector, provider);
    }

    @Override
    public GetGoalTrackingUseCase get() {
        MembersInjector<GetGoalTrackingUseCase> injector = this.membersInjector;
        // The repository is fetched from the provider on every get(), so each call builds a new
        // use case.
        GetGoalTrackingUseCase useCase = new GetGoalTrackingUseCase(this.goalsRepositoryProvider.get());
        MembersInjectors.injectMembers(injector, useCase);
        return useCase;
    }
}
