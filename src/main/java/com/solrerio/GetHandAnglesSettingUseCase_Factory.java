/*
 * Factory that returns a new, member-injected GetHandAnglesSettingUseCase on each get(); the use
 * case needs no constructor dependencies.
 */
package com.solrerio;


import dagger.internal.MembersInjectors;

/**
 * Builds a new GetHandAnglesSettingUseCase on each get(), then runs its members injector.
 */
public final class GetHandAnglesSettingUseCase_Factory implements Factory<GetHandAnglesSettingUseCase> {
    public final dagger.MembersInjector<GetHandAnglesSettingUseCase> membersInjector;

    public GetHandAnglesSettingUseCase_Factory(dagger.MembersInjector<GetHandAnglesSettingUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public GetHandAnglesSettingUseCase get() {
        // No instance is cached between calls.
        return MembersInjectors.injectMembers(membersInjector, new GetHandAnglesSettingUseCase());
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static Factory<GetHandAnglesSettingUseCase> create(dagger.MembersInjector<GetHandAnglesSettingUseCase> membersInjector) {
        return new GetHandAnglesSettingUseCase_Factory(membersInjector);
    }
}
