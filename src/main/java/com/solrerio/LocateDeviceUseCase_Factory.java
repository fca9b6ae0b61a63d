/*
 * Supplies a new LocateDeviceUseCase on every get(), built with the broadcast manager from its
 * provider and then passed through the members injector.
 */
package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;
import dagger.internal.MembersInjectors;

/**
 * Builds a new LocateDeviceUseCase on each get() from the providers, then runs its members injector.
 */
public final class LocateDeviceUseCase_Factory implements Factory<LocateDeviceUseCase> {
    public final dagger.MembersInjector<LocateDeviceUseCase> membersInjector;
    public final Provider<LocalBroadcastManager> broadcastManagerProvider;

    public LocateDeviceUseCase_Factory(dagger.MembersInjector<LocateDeviceUseCase> membersInjector, Provider<LocalBroadcastManager> broadcastManagerProvider) {
        this.membersInjector = membersInjector;
        this.broadcastManagerProvider = broadcastManagerProvider;
    }

    @Override
    public LocateDeviceUseCase get() {
        // Each get() yields a new instance with its own receiver and serial, so a caller must keep
        // the instance it started in order to stop it.
        return MembersInjectors.injectMembers(membersInjector, new LocateDeviceUseCase(broadcastManagerProvider.get()));
    }

    public static Factory<LocateDeviceUseCase> create(dagger.MembersInjector<LocateDeviceUseCase> membersInjector, Provider<LocalBroadcastManager> broadcastManagerProvider) {
        return new LocateDeviceUseCase_Factory(membersInjector, broadcastManagerProvider);
    }
}
