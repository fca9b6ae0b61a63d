/*
 * A factory for a use case with a no-argument constructor: each get() makes a new
 * SyncContactsUseCase and hands it to MembersInjectors.injectMembers, which runs the stored
 * members injector on it and returns it.
 */
package com.solrerio;


import dagger.internal.MembersInjectors;

/**
 * Builds a new SyncContactsUseCase on each get(), then runs its members injector.
 */
public final class SyncContactsUseCase_Factory implements Factory<SyncContactsUseCase> {
    public final dagger.MembersInjector<SyncContactsUseCase> membersInjector;

    public SyncContactsUseCase_Factory(dagger.MembersInjector<SyncContactsUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public SyncContactsUseCase get() {
        return MembersInjectors.injectMembers(membersInjector, new SyncContactsUseCase());
    }

    /**
     * Static creator, the same as calling the constructor.
     */
    public static Factory<SyncContactsUseCase> create(dagger.MembersInjector<SyncContactsUseCase> membersInjector) {
        return new SyncContactsUseCase_Factory(membersInjector);
    }
}
