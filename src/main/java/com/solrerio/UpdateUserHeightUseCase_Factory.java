/*
 * Wiring for UpdateUserHeightUseCase: on each get() the UserRepository provider supplies the
 * constructor argument, the new use case passes through the members injector, and the injected
 * instance is returned. Whether the repository is shared depends on the provider given.
 */
package com.solrerio;

import com.portfolio.platform.data.source.UserRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new UpdateUserHeightUseCase on each get() from the providers, then runs its members injector.
 */
public final class UpdateUserHeightUseCase_Factory implements Factory<UpdateUserHeightUseCase> {
    public final dagger.MembersInjector<UpdateUserHeightUseCase> membersInjector;
    /**
     * Asked once per get(); the factory keeps no repository of its own.
     */
    public final Provider<UserRepository> userRepositoryProvider;

    public UpdateUserHeightUseCase_Factory(dagger.MembersInjector<UpdateUserHeightUseCase> membersInjector, Provider<UserRepository> userRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public UpdateUserHeightUseCase get() {
        return MembersInjectors.injectMembers(membersInjector, new UpdateUserHeightUseCase(userRepositoryProvider.get()));
    }

    /**
     * Static creator with the same arguments as the constructor.
     */
    public static Factory<UpdateUserHeightUseCase> create(dagger.MembersInjector<UpdateUserHeightUseCase> membersInjector, Provider<UserRepository> userRepositoryProvider) {
        return new UpdateUserHeightUseCase_Factory(membersInjector, userRepositoryProvider);
    }
}
