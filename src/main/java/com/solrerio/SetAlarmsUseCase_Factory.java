/*
 * A Dagger-style factory. It holds the two dependencies as providers and resolves them only inside
 * get(), so every call asks the providers again. create is a static shortcut to the constructor.
 */
package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;
import com.portfolio.platform.data.source.AlarmsRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new SetAlarmsUseCase on each get() from the providers, then runs its members injector.
 */
public final class SetAlarmsUseCase_Factory implements Factory<SetAlarmsUseCase> {
    public final dagger.MembersInjector<SetAlarmsUseCase> membersInjector;
    public final Provider<LocalBroadcastManager> broadcastManagerProvider;
    public final Provider<AlarmsRepository> alarmsRepositoryProvider;

    public SetAlarmsUseCase_Factory(dagger.MembersInjector<SetAlarmsUseCase> membersInjector, Provider<LocalBroadcastManager> broadcastManagerProvider, Provider<AlarmsRepository> alarmsRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.broadcastManagerProvider = broadcastManagerProvider;
        this.alarmsRepositoryProvider = alarmsRepositoryProvider;
    }

    @Override
    public SetAlarmsUseCase get() {
        // The arguments go broadcast manager first, then alarms repository, matching
        // SetAlarmsUseCase's constructor. The members injector then runs on the new instance, and
        // that instance is returned.
        return MembersInjectors.injectMembers(membersInjector, new SetAlarmsUseCase(broadcastManagerProvider.get(), alarmsRepositoryProvider.get()));
    }

    public static Factory<SetAlarmsUseCase> create(dagger.MembersInjector<SetAlarmsUseCase> membersInjector, Provider<LocalBroadcastManager> broadcastManagerProvider, Provider<AlarmsRepository> alarmsRepositoryProvider) {
        return new SetAlarmsUseCase_Factory(membersInjector, broadcastManagerProvider, alarmsRepositoryProvider);
    }
}
