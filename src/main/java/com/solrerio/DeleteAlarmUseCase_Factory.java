/*
 * Dagger factory for DeleteAlarmUseCase. The constructor and create() only store the injector and
 * the two providers. The broadcast manager and repository are taken from the providers at each
 * get(), so the providers decide whether successive use cases share them. Nothing is cached in the
 * factory.
 */
package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;
import com.portfolio.platform.data.source.AlarmsRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new DeleteAlarmUseCase on each get() from the providers, then runs its members injector.
 */
public final class DeleteAlarmUseCase_Factory implements Factory<DeleteAlarmUseCase> {
    public final dagger.MembersInjector<DeleteAlarmUseCase> membersInjector;
    public final Provider<LocalBroadcastManager> broadcastManagerProvider;
    public final Provider<AlarmsRepository> alarmsRepositoryProvider;

    public DeleteAlarmUseCase_Factory(dagger.MembersInjector<DeleteAlarmUseCase> membersInjector, Provider<LocalBroadcastManager> broadcastManagerProvider, Provider<AlarmsRepository> alarmsRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.broadcastManagerProvider = broadcastManagerProvider;
        this.alarmsRepositoryProvider = alarmsRepositoryProvider;
    }

    @Override
    public DeleteAlarmUseCase get() {
        // MembersInjectors.injectMembers runs the injector on the new instance and returns that
        // same instance.
        return MembersInjectors.injectMembers(membersInjector, new DeleteAlarmUseCase(broadcastManagerProvider.get(), alarmsRepositoryProvider.get()));
    }

    /**
     * A static entry point that does the same as calling the constructor.
     */
    public static Factory<DeleteAlarmUseCase> create(dagger.MembersInjector<DeleteAlarmUseCase> membersInjector, Provider<LocalBroadcastManager> broadcastManagerProvider, Provider<AlarmsRepository> alarmsRepositoryProvider) {
        return new DeleteAlarmUseCase_Factory(membersInjector, broadcastManagerProvider, alarmsRepositoryProvider);
    }
}
