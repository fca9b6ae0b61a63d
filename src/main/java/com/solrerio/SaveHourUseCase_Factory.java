/*
 * Every get() makes a new SaveHourUseCase and runs the members injector on it before returning it.
 * Nothing is cached, so every caller gets its own instance.
 */
package com.solrerio;


import dagger.internal.MembersInjectors;

/**
 * Builds a new SaveHourUseCase on each get(), then runs its members injector.
 */
public final class SaveHourUseCase_Factory implements Factory<SaveHourUseCase> {
    public final dagger.MembersInjector<SaveHourUseCase> membersInjector;

    public SaveHourUseCase_Factory(dagger.MembersInjector<SaveHourUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public SaveHourUseCase get() {
        return MembersInjectors.injectMembers(membersInjector, new SaveHourUseCase());
    }

    public static Factory<SaveHourUseCase> create(dagger.MembersInjector<SaveHourUseCase> membersInjector) {
        return new SaveHourUseCase_Factory(membersInjector);
    }
}
