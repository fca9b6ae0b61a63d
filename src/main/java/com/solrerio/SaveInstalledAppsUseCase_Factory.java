/*
 * A Dagger factory that creates a SaveInstalledAppsUseCase with its no-argument constructor and
 * lets the members injector fill its injected members before returning it.
 */
package com.solrerio;


import dagger.internal.MembersInjectors;

/**
 * Builds a new SaveInstalledAppsUseCase on each get(), then runs its members injector.
 */
public final class SaveInstalledAppsUseCase_Factory implements Factory<SaveInstalledAppsUseCase> {
    public final dagger.MembersInjector<SaveInstalledAppsUseCase> membersInjector;

    public SaveInstalledAppsUseCase_Factory(dagger.MembersInjector<SaveInstalledAppsUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public SaveInstalledAppsUseCase get() {
        // No instance is kept, so every call to get() returns a new object.
        return MembersInjectors.injectMembers(membersInjector, new SaveInstalledAppsUseCase());
    }

    public static Factory<SaveInstalledAppsUseCase> create(dagger.MembersInjector<SaveInstalledAppsUseCase> membersInjector) {
        return new SaveInstalledAppsUseCase_Factory(membersInjector);
    }
}
