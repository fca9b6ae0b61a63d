/*
 * Dagger-style factory that constructs a GetAddressUseCase with no constructor arguments and
 * passes it through the members injector before returning it.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Builds a new GetAddressUseCase on each get() from the providers, then runs its members injector.
 */
public final class GetAddressUseCase_Factory implements Factory<GetAddressUseCase> {
    public final dagger.MembersInjector<GetAddressUseCase> membersInjector;

    public GetAddressUseCase_Factory(dagger.MembersInjector<GetAddressUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public GetAddressUseCase get() {
        // Field injection runs after the constructor, so the constructor cannot rely on injected
        // fields. Nothing is cached, so every call yields a new object.
        return MembersInjectors.injectMembers(membersInjector, new GetAddressUseCase());
    }

    public static Factory<GetAddressUseCase> create(dagger.MembersInjector<GetAddressUseCase> membersInjector) {
        return new GetAddressUseCase_Factory(membersInjector);
    }
}
