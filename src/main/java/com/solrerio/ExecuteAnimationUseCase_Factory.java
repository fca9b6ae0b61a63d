/*
 * Dependency injection factory: each get() asks bleClientProvider for a LocalBroadcastManager,
 * builds the use case with it, and passes it through the members injector before returning it.
 * Nothing is cached, so every caller gets a new use case.
 */
package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;
import dagger.internal.MembersInjectors;

/**
 * Builds a new ExecuteAnimationUseCase on each get(), then runs its members injector.
 */
public final class ExecuteAnimationUseCase_Factory implements Factory<ExecuteAnimationUseCase> {
    public final dagger.MembersInjector<ExecuteAnimationUseCase> membersInjector;
    public final Provider<LocalBroadcastManager> bleClientProvider;

    public ExecuteAnimationUseCase_Factory(dagger.MembersInjector<ExecuteAnimationUseCase> membersInjector, Provider<LocalBroadcastManager> bleClientProvider) {
        this.membersInjector = membersInjector;
        this.bleClientProvider = bleClientProvider;
    }

    @Override
    public ExecuteAnimationUseCase get() {
        // injectMembers runs the injector on the new object and returns that same object.
        return MembersInjectors.injectMembers(membersInjector, new ExecuteAnimationUseCase(bleClientProvider.get()));
    }

    public static Factory<ExecuteAnimationUseCase> create(dagger.MembersInjector<ExecuteAnimationUseCase> membersInjector, Provider<LocalBroadcastManager> bleClientProvider) {
        return new ExecuteAnimationUseCase_Factory(membersInjector, bleClientProvider);
    }
}
