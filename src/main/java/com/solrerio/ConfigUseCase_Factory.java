/*
 * Dagger factory that builds a fresh ConfigUseCase on every get from the broadcast manager
 * provider, then runs members injection on it.
 */
package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;
import dagger.internal.MembersInjectors;

/**
 * Builds a new ConfigUseCase on each get(), then runs its members injector.
 */
public final class ConfigUseCase_Factory implements Factory<ConfigUseCase> {
    public final dagger.MembersInjector<ConfigUseCase> membersInjector;
    public final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

    public ConfigUseCase_Factory(dagger.MembersInjector<ConfigUseCase> membersInjector, Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
        this.membersInjector = membersInjector;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    }

    @Override
    public ConfigUseCase get() {
        // Members injection follows construction, so it only adds to an object whose manager is
        // already set.
        return MembersInjectors.injectMembers(membersInjector, new ConfigUseCase(localBroadcastManagerProvider.get()));
    }

    /**
     * Static entry point the component uses; it only wraps the two arguments.
     */
    public static Factory<ConfigUseCase> create(dagger.MembersInjector<ConfigUseCase> membersInjector, Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
        return new ConfigUseCase_Factory(membersInjector, localBroadcastManagerProvider);
    }
}
