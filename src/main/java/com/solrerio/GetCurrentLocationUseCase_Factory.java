/*
 * Factory that returns a newly constructed GetCurrentLocationUseCase after members injection on
 * each get().
 */
package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Builds a new GetCurrentLocationUseCase on each get() from the providers, then runs its members injector.
 */
public final class GetCurrentLocationUseCase_Factory implements Factory<GetCurrentLocationUseCase> {
    public final dagger.MembersInjector<GetCurrentLocationUseCase> membersInjector;

    public GetCurrentLocationUseCase_Factory(dagger.MembersInjector<GetCurrentLocationUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public GetCurrentLocationUseCase get() {
        // The use case takes no constructor arguments. It reaches its services through
        // PortfolioApp at execution time.
        return MembersInjectors.injectMembers(membersInjector, new GetCurrentLocationUseCase());
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static Factory<GetCurrentLocationUseCase> create(dagger.MembersInjector<GetCurrentLocationUseCase> membersInjector) {
        return new GetCurrentLocationUseCase_Factory(membersInjector);
    }
}
