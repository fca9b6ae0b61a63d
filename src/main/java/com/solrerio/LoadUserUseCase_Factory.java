/*
 * Produces a new LoadUserUseCase on every get(): the repository is taken from
 * userRepositoryProvider at that moment, and the members injector runs on the new use case before
 * it is returned.
 */
package com.solrerio;

import com.portfolio.platform.data.source.UserRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new LoadUserUseCase on each get() from the providers, then runs its members injector.
 */
public final class LoadUserUseCase_Factory implements Factory<LoadUserUseCase> {
    public final dagger.MembersInjector<LoadUserUseCase> membersInjector;
    public final Provider<UserRepository> userRepositoryProvider;

    public LoadUserUseCase_Factory(dagger.MembersInjector<LoadUserUseCase> membersInjector, Provider<UserRepository> userRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public LoadUserUseCase get() {
        // Nothing is cached, so two get() calls give two use cases, though they may share a
        // repository if the provider returns the same one.
        return MembersInjectors.injectMembers(membersInjector, new LoadUserUseCase(userRepositoryProvider.get()));
    }

    public static Factory<LoadUserUseCase> create(dagger.MembersInjector<LoadUserUseCase> membersInjector, Provider<UserRepository> userRepositoryProvider) {
        return new LoadUserUseCase_Factory(membersInjector, userRepositoryProvider);
    }
}
