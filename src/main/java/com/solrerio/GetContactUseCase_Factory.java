/*
 * Factory that produces a new, member-injected GetContactUseCase on every get(); the use case has
 * no constructor dependencies.
 */
package com.solrerio;


import dagger.internal.MembersInjectors;

/**
 * Builds a new GetContactUseCase on each get(), then runs its members injector.
 */
public final class GetContactUseCase_Factory implements Factory<GetContactUseCase> {
    public final dagger.MembersInjector<GetContactUseCase> membersInjector;

    public GetContactUseCase_Factory(dagger.MembersInjector<GetContactUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public GetContactUseCase get() {
        // No caching: two get() calls give two separate instances.
        return MembersInjectors.injectMembers(membersInjector, new GetContactUseCase());
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static Factory<GetContactUseCase> create(dagger.MembersInjector<GetContactUseCase> membersInjector) {
        return new GetContactUseCase_Factory(membersInjector);
    }
}
