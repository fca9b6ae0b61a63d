/*
 * Builds a new SaveContactsUseCase on each get(). The context and the hour notification provider
 * are fetched from their providers on that same call, passed to the constructor, and the members
 * injector runs last. Whether those two values are shared between instances depends only on how
 * their providers are scoped.
 */
package com.solrerio;

import android.content.Context;

import dagger.internal.MembersInjectors;

/**
 * Builds a new SaveContactsUseCase on each get(), then runs its members injector.
 */
public final class SaveContactsUseCase_Factory implements Factory<SaveContactsUseCase> {
    public final dagger.MembersInjector<SaveContactsUseCase> membersInjector;
    public final Provider<Context> contextProvider;
    public final Provider<HourNotificationProvider> hourNotificationProviderProvider;

    public SaveContactsUseCase_Factory(dagger.MembersInjector<SaveContactsUseCase> membersInjector, Provider<Context> contextProvider, Provider<HourNotificationProvider> hourNotificationProviderProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
        this.hourNotificationProviderProvider = hourNotificationProviderProvider;
    }

    @Override
    public SaveContactsUseCase get() {
        // The order is fixed: context, then the hour notification provider, then construction,
        // then field injection. Any field injected into the use case is therefore not yet set
        // while its constructor runs.
        return MembersInjectors.injectMembers(membersInjector, new SaveContactsUseCase(contextProvider.get(), hourNotificationProviderProvider.get()));
    }

    public static Factory<SaveContactsUseCase> create(dagger.MembersInjector<SaveContactsUseCase> membersInjector, Provider<Context> contextProvider, Provider<HourNotificationProvider> hourNotificationProviderProvider) {
        return new SaveContactsUseCase_Factory(membersInjector, contextProvider, hourNotificationProviderProvider);
    }
}
