/*
 * Creates a new EndGoalUseCase on every get(). It takes the repository from its provider at that
 * moment and then runs the members injector on the result. Whether the use cases share one
 * repository depends on that provider; a DoubleCheck-wrapped provider, for instance, gives the
 * same instance each time.
 */
package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new EndGoalUseCase on each get() from the providers, then runs its members injector.
 */
public final class EndGoalUseCase_Factory implements Factory<EndGoalUseCase> {
    public final dagger.MembersInjector<EndGoalUseCase> membersInjector;
    public final Provider<GoalsRepository> goalsRepositoryProvider;

    public EndGoalUseCase_Factory(dagger.MembersInjector<EndGoalUseCase> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.goalsRepositoryProvider = goalsRepositoryProvider;
    }

    @Override
    public EndGoalUseCase get() {
        // The repository provider is called once per get(), before the injector runs.
        return MembersInjectors.injectMembers(membersInjector, new EndGoalUseCase(goalsRepositoryProvider.get()));
    }

    public static Factory<EndGoalUseCase> create(dagger.MembersInjector<EndGoalUseCase> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
        return new EndGoalUseCase_Factory(membersInjector, goalsRepositoryProvider);
    }
}
