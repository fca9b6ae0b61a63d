/*
 * Every get() makes a new SaveContactUseCase and runs the members injector on it before returning
 * it, so instances are never shared. create is the same as calling the constructor.
 */
package com.solrerio;


import dagger.internal.MembersInjectors;

/**
 * Builds a new SaveContactUseCase on each get(), then runs its members injector.
 */
public final class SaveContactUseCase_Factory implements Factory<SaveContactUseCase> {
    public final dagger.MembersInjector<SaveContactUseCase> membersInjector;

    public SaveContactUseCase_Factory(dagger.MembersInjector<SaveContactUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public SaveContactUseCase get() {
        return MembersInjectors.injectMembers(membersInjector, new SaveContactUseCase());
    }

    public static Factory<SaveContactUseCase> create(dagger.MembersInjector<SaveContactUseCase> membersInjector) {
        return new SaveContactUseCase_Factory(membersInjector);
    }
}
