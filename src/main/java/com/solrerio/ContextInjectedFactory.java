package com.solrerio;

import android.content.Context;

import dagger.internal.MembersInjectors;

public final class ContextInjectedFactory implements Factory<GetContactsUseCase> {
    public final dagger.MembersInjector<GetContactsUseCase> membersInjector;
    public final Provider<Context> contextProvider;

    public ContextInjectedFactory(dagger.MembersInjector<GetContactsUseCase> membersInjector, Provider<Context> provider) {
        this.membersInjector = membersInjector;
        this.contextProvider = provider;
    }

    public static Factory<GetContactsUseCase> create(dagger.MembersInjector<GetContactsUseCase> membersInjector, Provider<Context> provider) {
        return new ContextInjectedFactory(membersInjector, provider);
    }

    /**
     * Builds a new use case on every call with the current Context, then runs member injection on
     * it before returning it.
     */
    @Override
    public GetContactsUseCase get() {
        dagger.MembersInjector<GetContactsUseCase> injector = this.membersInjector;
        GetContactsUseCase getContactsUseCase = new GetContactsUseCase(this.contextProvider.get());
        MembersInjectors.injectMembers(injector, getContactsUseCase);
        return getContactsUseCase;
    }
}
