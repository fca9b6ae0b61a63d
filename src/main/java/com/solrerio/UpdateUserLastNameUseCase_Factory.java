/*
 * Wiring for UpdateUserLastNameUseCase: on each get() the UserRepository provider supplies the
 * constructor argument, the new use case passes through the members injector, and the injected
 * instance is returned. Whether the repository is shared depends on the provider given.
 */
package com.solrerio;

import com.portfolio.platform.data.source.UserRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new UpdateUserLastNameUseCase on each get() from the providers, then runs its members injector.
 */
public final class UpdateUserLastNameUseCase_Factory implements Factory<UpdateUserLastNameUseCase> {
    public final dagger.MembersInjector<UpdateUserLastNameUseCase> membersInjector;
    /**
     * Asked once per get(); the factory keeps no repository of its own.
     */
    public final Provider<UserRepository> userRepositoryProvider;

    public UpdateUserLastNameUseCase_Factory(dagger.MembersInjector<UpdateUserLastNameUseCase> membersInjector, Provider<UserRepository> userRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public UpdateUserLastNameUseCase get() {
        return MembersInjectors.injectMembers(membersInjector, new UpdateUserLastNameUseCase(userRepositoryProvider.get()));
    }

    /**
     * Static creator that takes the same arguments as the constructor.
     */
    public static Factory<UpdateUserLastNameUseCase> create(dagger.MembersInjector<UpdateUserLastNameUseCase> membersInjector, Provider<UserRepository> userRepositoryProvider) {
        return new UpdateUserLastNameUseCase_Factory(membersInjector, userRepositoryProvider);
    }
}
