/*
 * Every get() makes a new SaveAppFilterUseCase and runs the members injector on it before
 * returning, so each caller gets its own instance. create is the same as calling the constructor.
 */
package com.solrerio;


import dagger.internal.MembersInjectors;

/**
 * Builds a new SaveAppFilterUseCase on each get(), then runs its members injector.
 */
public final class SaveAppFilterUseCase_Factory implements Factory<SaveAppFilterUseCase> {
    public final dagger.MembersInjector<SaveAppFilterUseCase> membersInjector;

    public SaveAppFilterUseCase_Factory(dagger.MembersInjector<SaveAppFilterUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public SaveAppFilterUseCase get() {
        return MembersInjectors.injectMembers(membersInjector, new SaveAppFilterUseCase());
    }

    public static Factory<SaveAppFilterUseCase> create(dagger.MembersInjector<SaveAppFilterUseCase> membersInjector) {
        return new SaveAppFilterUseCase_Factory(membersInjector);
    }
}
