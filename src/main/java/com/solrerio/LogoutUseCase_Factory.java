/*
 * Wires LogoutUseCase for injection. The three providers are read again on every get(), so each
 * call builds a separate use case from whatever host, user repository and mapping repository they
 * supply at that moment. The members injector then fills any injected fields of the new instance.
 */
package com.solrerio;

import android.support.v4.app.FragmentActivity;
import com.portfolio.platform.data.source.MappingsRepository;
import com.portfolio.platform.data.source.UserRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new LogoutUseCase on each get() from the providers, then runs its members injector.
 */
public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
    public final dagger.MembersInjector<LogoutUseCase> membersInjector;
    public final Provider<FragmentActivity> hostProvider;
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<MappingsRepository> mappingsRepositoryProvider;

    public LogoutUseCase_Factory(dagger.MembersInjector<LogoutUseCase> membersInjector, Provider<FragmentActivity> hostProvider, Provider<UserRepository> userRepositoryProvider, Provider<MappingsRepository> mappingsRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.hostProvider = hostProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.mappingsRepositoryProvider = mappingsRepositoryProvider;
    }

    @Override
    public LogoutUseCase get() {
        // Providers are called in constructor order: host, user repository, then mapping
        // repository. The instance is built before injectMembers runs, so its injected fields are
        // not yet filled while the constructor executes.
        return MembersInjectors.injectMembers(membersInjector, new LogoutUseCase(hostProvider.get(), userRepositoryProvider.get(), mappingsRepositoryProvider.get()));
    }

    public static Factory<LogoutUseCase> create(dagger.MembersInjector<LogoutUseCase> membersInjector, Provider<FragmentActivity> hostProvider, Provider<UserRepository> userRepositoryProvider, Provider<MappingsRepository> mappingsRepositoryProvider) {
        return new LogoutUseCase_Factory(membersInjector, hostProvider, userRepositoryProvider, mappingsRepositoryProvider);
    }
}
