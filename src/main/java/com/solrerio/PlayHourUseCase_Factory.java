/*
 * Each get() builds a new PlayHourUseCase, runs the stored members injector over it and returns
 * it; create only wraps the injector in a new factory.
 */
package com.solrerio;


import dagger.internal.MembersInjectors;

/**
 * Builds a new PlayHourUseCase on each get(), then runs its members injector.
 */
public final class PlayHourUseCase_Factory implements Factory<PlayHourUseCase> {
    public final dagger.MembersInjector<PlayHourUseCase> membersInjector;

    public PlayHourUseCase_Factory(dagger.MembersInjector<PlayHourUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public PlayHourUseCase get() {
        return MembersInjectors.injectMembers(membersInjector, new PlayHourUseCase());
    }

    public static Factory<PlayHourUseCase> create(dagger.MembersInjector<PlayHourUseCase> membersInjector) {
        return new PlayHourUseCase_Factory(membersInjector);
    }
}
