package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;

import dagger.internal.MembersInjectors;

public final class GoalsUseCaseFactory implements Factory<GoalsUseCase> {
    public final MembersInjector<GoalsUseCase> membersInjector;
    public final Provider<GoalsRepository> goalsRepositoryProvider;

    public GoalsUseCaseFactory(MembersInjector<GoalsUseCase> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.goalsRepositoryProvider = goalsRepositoryProvider;
    }

    public static Factory<GoalsUseCase> create(MembersInjector<GoalsUseCase> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
        return new GoalsUseCaseFactory(membersInjector, goalsRepositoryProvider);
    }

    @Override
    public GoalsUseCase get() {
        MembersInjector<GoalsUseCase> injector = this.membersInjector;
        GoalsUseCase useCase = new GoalsUseCase(this.goalsRepositoryProvider.get());
        MembersInjectors.injectMembers(injector, useCase);
        return useCase;
    }
}
