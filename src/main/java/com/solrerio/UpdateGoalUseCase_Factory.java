/*
 * Wiring for UpdateGoalUseCase: on each get() the GoalsRepository provider supplies the
 * constructor argument, the new use case passes through the members injector, and the injected
 * instance is returned. Whether the repository is shared depends on the provider given.
 */
package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new UpdateGoalUseCase on each get() from the providers, then runs its members injector.
 */
public final class UpdateGoalUseCase_Factory implements Factory<UpdateGoalUseCase> {
    public final dagger.MembersInjector<UpdateGoalUseCase> membersInjector;
    /**
     * Asked once per get(); the factory itself keeps no repository.
     */
    public final Provider<GoalsRepository> goalsRepositoryProvider;

    public UpdateGoalUseCase_Factory(dagger.MembersInjector<UpdateGoalUseCase> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.goalsRepositoryProvider = goalsRepositoryProvider;
    }

    @Override
    public UpdateGoalUseCase get() {
        return MembersInjectors.injectMembers(membersInjector, new UpdateGoalUseCase(goalsRepositoryProvider.get()));
    }

    /**
     * Static creator that takes the same arguments as the constructor.
     */
    public static Factory<UpdateGoalUseCase> create(dagger.MembersInjector<UpdateGoalUseCase> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
        return new UpdateGoalUseCase_Factory(membersInjector, goalsRepositoryProvider);
    }
}
