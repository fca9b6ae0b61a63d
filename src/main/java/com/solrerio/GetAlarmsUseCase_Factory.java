/*
 * Factory that builds a GetAlarmsUseCase with a repository taken from its provider, then applies
 * members injection.
 */
package com.solrerio;

import com.portfolio.platform.data.source.AlarmsRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new GetAlarmsUseCase on each get() from the providers, then runs its members injector.
 */
public final class GetAlarmsUseCase_Factory implements Factory<GetAlarmsUseCase> {
    public final dagger.MembersInjector<GetAlarmsUseCase> membersInjector;
    /**
     * Read on every get(), so whether instances share one repository depends on how this provider
     * is bound.
     */
    public final Provider<AlarmsRepository> alarmsRepositoryProvider;

    public GetAlarmsUseCase_Factory(dagger.MembersInjector<GetAlarmsUseCase> membersInjector, Provider<AlarmsRepository> alarmsRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.alarmsRepositoryProvider = alarmsRepositoryProvider;
    }

    @Override
    public GetAlarmsUseCase get() {
        // Constructor injection happens first and field injection second. Nothing is cached, so
        // each get() returns a new use case.
        return MembersInjectors.injectMembers(membersInjector, new GetAlarmsUseCase(alarmsRepositoryProvider.get()));
    }

    /**
     * Static entry point equivalent to calling the constructor.
     */
    public static Factory<GetAlarmsUseCase> create(dagger.MembersInjector<GetAlarmsUseCase> membersInjector, Provider<AlarmsRepository> alarmsRepositoryProvider) {
        return new GetAlarmsUseCase_Factory(membersInjector, alarmsRepositoryProvider);
    }
}
