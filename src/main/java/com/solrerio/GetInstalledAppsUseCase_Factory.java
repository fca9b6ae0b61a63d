/*
 * Factory that builds a GetInstalledAppsUseCase around a context from its provider, then runs
 * members injection on it.
 */
package com.solrerio;

import android.content.Context;

import dagger.internal.MembersInjectors;

/**
 * Builds a new GetInstalledAppsUseCase on each get(), then runs its members injector.
 */
public final class GetInstalledAppsUseCase_Factory implements Factory<GetInstalledAppsUseCase> {
    public final dagger.MembersInjector<GetInstalledAppsUseCase> membersInjector;
    /**
     * Supplies the context for each new instance and is read once per get().
     */
    public final Provider<Context> contextProvider;

    public GetInstalledAppsUseCase_Factory(dagger.MembersInjector<GetInstalledAppsUseCase> membersInjector, Provider<Context> contextProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
    }

    @Override
    public GetInstalledAppsUseCase get() {
        // Field injection runs after the constructor, and each call produces a separate instance.
        return MembersInjectors.injectMembers(membersInjector, new GetInstalledAppsUseCase(contextProvider.get()));
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static Factory<GetInstalledAppsUseCase> create(dagger.MembersInjector<GetInstalledAppsUseCase> membersInjector, Provider<Context> contextProvider) {
        return new GetInstalledAppsUseCase_Factory(membersInjector, contextProvider);
    }
}
