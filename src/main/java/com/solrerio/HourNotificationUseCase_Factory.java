/*
 * Dagger factory for HourNotificationUseCase. Each get() takes a LocalBroadcastManager from its
 * provider, passes it to the constructor, then runs the members injector on the new object before
 * returning it. No instance is kept here, so whether one is shared depends on how the graph wraps
 * this factory.
 */
package com.solrerio;


import android.support.v4.content.LocalBroadcastManager;
import dagger.internal.MembersInjectors;

/**
 * Builds a new HourNotificationUseCase on each get(), then runs its members injector.
 */
public final class HourNotificationUseCase_Factory implements Factory<HourNotificationUseCase> {
    public final dagger.MembersInjector<HourNotificationUseCase> membersInjector;
    public final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

    public HourNotificationUseCase_Factory(dagger.MembersInjector<HourNotificationUseCase> membersInjector, Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
        this.membersInjector = membersInjector;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    }

    @Override
    public HourNotificationUseCase get() {
        // Construction comes before member injection, so the constructor cannot rely on injected
        // members being set.
        return MembersInjectors.injectMembers(membersInjector, new HourNotificationUseCase(localBroadcastManagerProvider.get()));
    }

    public static Factory<HourNotificationUseCase> create(dagger.MembersInjector<HourNotificationUseCase> membersInjector, Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
        return new HourNotificationUseCase_Factory(membersInjector, localBroadcastManagerProvider);
    }
}
