/*
 * Factory that keeps one members injector and builds a separate use case on every get(); the use
 * case's constructor takes no arguments, so the injector is its only source of injected state.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Builds a new GetStatusUseCase on each get() from the providers, then runs its members injector.
 */
public final class GetStatusUseCase_Factory implements Factory<GetStatusUseCase> {
    public final dagger.MembersInjector<GetStatusUseCase> membersInjector;

    public GetStatusUseCase_Factory(dagger.MembersInjector<GetStatusUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public GetStatusUseCase get() {
        return MembersInjectors.injectMembers(membersInjector, new GetStatusUseCase());
    }

    /**
     * Static shortcut equivalent to calling the constructor.
     */
    public static Factory<GetStatusUseCase> create(dagger.MembersInjector<GetStatusUseCase> membersInjector) {
        return new GetStatusUseCase_Factory(membersInjector);
    }
}
