/*
 * Wiring for UpdateUserFirstNameUseCase: on each get() the UserRepository provider supplies the
 * constructor argument, the new use case passes through the members injector, and the injected
 * instance is returned. Whether the repository is shared depends on the provider given.
 */
package com.solrerio;

import com.portfolio.platform.data.source.UserRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new UpdateUserFirstNameUseCase on each get() from the providers, then runs its members injector.
 */
public final class UpdateUserFirstNameUseCase_Factory implements Factory<UpdateUserFirstNameUseCase> {
    public final dagger.MembersInjector<UpdateUserFirstNameUseCase> membersInjector;
    /**
     * Asked once per get(); the factory keeps no repository of its own.
     */
    public final Provider<UserRepository> userRepositoryProvider;

    public UpdateUserFirstNameUseCase_Factory(dagger.MembersInjector<UpdateUserFirstNameUseCase> membersInjector, Provider<UserRepository> userRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public UpdateUserFirstNameUseCase get() {
        return MembersInjectors.injectMembers(membersInjector, new UpdateUserFirstNameUseCase(userRepositoryProvider.get()));
    }

    /**
     * Static creator that takes the same arguments as the constructor.
     */
    public static Factory<UpdateUserFirstNameUseCase> create(dagger.MembersInjector<UpdateUserFirstNameUseCase> membersInjector, Provider<UserRepository> userRepositoryProvider) {
        return new UpdateUserFirstNameUseCase_Factory(membersInjector, userRepositoryProvider);
    }
}
