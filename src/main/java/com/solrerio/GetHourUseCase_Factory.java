/*
 * Factory that yields a new GetHourUseCase after members injection on each get().
 */
package com.solrerio;


import dagger.internal.MembersInjectors;

/**
 * Builds a new GetHourUseCase on each get(), then runs its members injector.
 */
public final class GetHourUseCase_Factory implements Factory<GetHourUseCase> {
    public final dagger.MembersInjector<GetHourUseCase> membersInjector;

    public GetHourUseCase_Factory(dagger.MembersInjector<GetHourUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public GetHourUseCase get() {
        // The use case has no constructor dependencies and reads its data through singletons when
        // executed.
        return MembersInjectors.injectMembers(membersInjector, new GetHourUseCase());
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static Factory<GetHourUseCase> create(dagger.MembersInjector<GetHourUseCase> membersInjector) {
        return new GetHourUseCase_Factory(membersInjector);
    }
}
