/*
 * Factory that builds a GetCityNameUseCase from the context provider, then applies members
 * injection.
 */
package com.solrerio;

import android.content.Context;
import dagger.internal.MembersInjectors;

/**
 * Builds a new GetCityNameUseCase on each get(), then runs its members injector.
 */
public final class GetCityNameUseCase_Factory implements Factory<GetCityNameUseCase> {
    public final dagger.MembersInjector<GetCityNameUseCase> membersInjector;
    public final Provider<Context> contextProvider;

    public GetCityNameUseCase_Factory(dagger.MembersInjector<GetCityNameUseCase> membersInjector, Provider<Context> contextProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
    }

    @Override
    public GetCityNameUseCase get() {
        // A context is fetched from the provider on each call and handed to the constructor's null
        // check before field injection runs. Each call yields a separate instance.
        return MembersInjectors.injectMembers(membersInjector, new GetCityNameUseCase(contextProvider.get()));
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static Factory<GetCityNameUseCase> create(dagger.MembersInjector<GetCityNameUseCase> membersInjector, Provider<Context> contextProvider) {
        return new GetCityNameUseCase_Factory(membersInjector, contextProvider);
    }
}
