package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;
import dagger.internal.MembersInjectors;

public final class MembersInjectingFactory2
        implements Factory<ReleaseHandControlUseCase> {

    public final dagger.MembersInjector<ReleaseHandControlUseCase> membersInjector;
    public final Provider<LocalBroadcastManager> provider;

    public MembersInjectingFactory2(
            dagger.MembersInjector<ReleaseHandControlUseCase> membersInjector,
            Provider<LocalBroadcastManager> provider) {
        this.membersInjector = membersInjector;
        this.provider = provider;
    }

    @Override
    public ReleaseHandControlUseCase get() {
        // Every get() builds a new use case from the provider's current value, then injects its
        // members before returning it.
        return MembersInjectors.injectMembers(
            membersInjector, new ReleaseHandControlUseCase(provider.get()));
    }

    public static Factory<ReleaseHandControlUseCase> create(
            dagger.MembersInjector<ReleaseHandControlUseCase> membersInjector,
            Provider<LocalBroadcastManager> provider) {
        return new MembersInjectingFactory2(membersInjector, provider);
    }
}
