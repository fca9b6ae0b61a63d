/*
 * Each get() asks the LocalBroadcastManager provider for an instance, passes it to a new
 * PlayVibrationUseCase's constructor, runs the members injector over that object and returns it.
 * The provider is asked on every call, so whether the same manager comes back depends on how that
 * provider is scoped.
 */
package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;
import dagger.internal.MembersInjectors;

/**
 * Builds a new PlayVibrationUseCase on each get(), then runs its members injector.
 */
public final class PlayVibrationUseCase_Factory implements Factory<PlayVibrationUseCase> {
    public final dagger.MembersInjector<PlayVibrationUseCase> membersInjector;
    public final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

    public PlayVibrationUseCase_Factory(dagger.MembersInjector<PlayVibrationUseCase> membersInjector, Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
        this.membersInjector = membersInjector;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    }

    @Override
    public PlayVibrationUseCase get() {
        return MembersInjectors.injectMembers(membersInjector, new PlayVibrationUseCase(localBroadcastManagerProvider.get()));
    }

    public static Factory<PlayVibrationUseCase> create(dagger.MembersInjector<PlayVibrationUseCase> membersInjector, Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
        return new PlayVibrationUseCase_Factory(membersInjector, localBroadcastManagerProvider);
    }
}
