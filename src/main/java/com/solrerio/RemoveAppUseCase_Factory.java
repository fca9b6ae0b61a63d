/*
 * Every get() makes a new RemoveAppUseCase and runs the members injector on it before returning
 * it, so no instance is ever shared. create is the same as calling the constructor.
 */
package com.solrerio;


import dagger.internal.MembersInjectors;

/**
 * Builds a new RemoveAppUseCase on each get(), then runs its members injector.
 */
public final class RemoveAppUseCase_Factory implements Factory<RemoveAppUseCase> {
    public final dagger.MembersInjector<RemoveAppUseCase> membersInjector;

    public RemoveAppUseCase_Factory(dagger.MembersInjector<RemoveAppUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public RemoveAppUseCase get() {
        return MembersInjectors.injectMembers(membersInjector, new RemoveAppUseCase());
    }

    public static Factory<RemoveAppUseCase> create(dagger.MembersInjector<RemoveAppUseCase> membersInjector) {
        return new RemoveAppUseCase_Factory(membersInjector);
    }
}
