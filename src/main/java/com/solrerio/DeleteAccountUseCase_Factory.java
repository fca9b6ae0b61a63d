/*
 * Dagger factory for DeleteAccountUseCase. The constructor and create() only store the injector
 * and providers; the providers are asked for their values at each get(), not when the factory is
 * built. Nothing is cached, so each get() returns a separate use case with its own host and
 * repository as the providers give them at that moment.
 */
package com.solrerio;

import android.support.v4.app.FragmentActivity;
import com.portfolio.platform.data.source.UserRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new DeleteAccountUseCase on each get() from the providers, then runs its members injector.
 */
public final class DeleteAccountUseCase_Factory implements Factory<DeleteAccountUseCase> {
    public final dagger.MembersInjector<DeleteAccountUseCase> membersInjector;
    public final Provider<FragmentActivity> hostProvider;
    public final Provider<UserRepository> userRepositoryProvider;

    public DeleteAccountUseCase_Factory(dagger.MembersInjector<DeleteAccountUseCase> membersInjector, Provider<FragmentActivity> hostProvider, Provider<UserRepository> userRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.hostProvider = hostProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public DeleteAccountUseCase get() {
        // MembersInjectors.injectMembers runs the injector on the instance and returns that same
        // instance.
        return MembersInjectors.injectMembers(membersInjector, new DeleteAccountUseCase(hostProvider.get(), userRepositoryProvider.get()));
    }

    /**
     * A static entry point that does the same as calling the constructor.
     */
    public static Factory<DeleteAccountUseCase> create(dagger.MembersInjector<DeleteAccountUseCase> membersInjector, Provider<FragmentActivity> hostProvider, Provider<UserRepository> userRepositoryProvider) {
        return new DeleteAccountUseCase_Factory(membersInjector, hostProvider, userRepositoryProvider);
    }
}
