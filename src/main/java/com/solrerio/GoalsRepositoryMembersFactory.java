package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;

import dagger.internal.MembersInjectors;

/**
 * Dagger factory. Each get() builds a new ResumeGoalUseCase from a fresh provider value, then
 * passes it with the members injector to MembersInjectors.a before returning it.
 */
public final class GoalsRepositoryMembersFactory implements Factory<ResumeGoalUseCase> {
    public final Provider<GoalsRepository> goalsRepositoryProvider;
    public final dagger.MembersInjector<ResumeGoalUseCase> membersInjector;

    public GoalsRepositoryMembersFactory(dagger.MembersInjector<ResumeGoalUseCase> membersInjector, Provider<GoalsRepository> provider) {
        this.membersInjector = membersInjector;
        this.goalsRepositoryProvider = provider;
    }

    @Override
    public ResumeGoalUseCase get() {
        dagger.MembersInjector<ResumeGoalUseCase> membersInjector = this.membersInjector;
        ResumeGoalUseCase resumeGoalUseCase = new ResumeGoalUseCase(this.goalsRepositoryProvider.get());
        MembersInjectors.injectMembers(membersInjector, resumeGoalUseCase);
        return resumeGoalUseCase;
    }

    public static Factory<ResumeGoalUseCase> create(dagger.MembersInjector<ResumeGoalUseCase> membersInjector, Provider<GoalsRepository> provider) {
        return new GoalsRepositoryMembersFactory(membersInjector, provider);
    }
}
