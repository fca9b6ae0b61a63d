package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Makes a new use case on each get() and has the members injector fill its fields before returning
 * it.
 */
public final class MembersInjectorFactory implements Factory<GetRingtonesUseCase> {
    public final dagger.MembersInjector<GetRingtonesUseCase> membersInjector;

    public MembersInjectorFactory(dagger.MembersInjector<GetRingtonesUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public GetRingtonesUseCase get() {
        GetRingtonesUseCase useCase = new GetRingtonesUseCase();
        MembersInjectors.injectMembers(this.membersInjector, useCase);
        return useCase;
    }

    public static Factory<GetRingtonesUseCase> create(dagger.MembersInjector<GetRingtonesUseCase> membersInjector) {
        return new MembersInjectorFactory(membersInjector);
    }
}
