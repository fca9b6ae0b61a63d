/*
 * Each get() creates a fresh PlayColorHandDemoUseCase with its no-argument constructor, passes it
 * through MembersInjectors.injectMembers with the stored injector and returns the injected object;
 * nothing is kept between calls.
 */
package com.solrerio;


import dagger.internal.MembersInjectors;

/**
 * Builds a new PlayColorHandDemoUseCase on each get(), then runs its members injector.
 */
public final class PlayColorHandDemoUseCase_Factory implements Factory<PlayColorHandDemoUseCase> {
    public final dagger.MembersInjector<PlayColorHandDemoUseCase> membersInjector;

    public PlayColorHandDemoUseCase_Factory(dagger.MembersInjector<PlayColorHandDemoUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public PlayColorHandDemoUseCase get() {
        return MembersInjectors.injectMembers(membersInjector, new PlayColorHandDemoUseCase());
    }

    public static Factory<PlayColorHandDemoUseCase> create(dagger.MembersInjector<PlayColorHandDemoUseCase> membersInjector) {
        return new PlayColorHandDemoUseCase_Factory(membersInjector);
    }
}
