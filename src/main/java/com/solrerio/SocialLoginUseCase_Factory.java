package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Builds a new SocialLoginUseCase on each get(), then runs its members injector.
 */
public final class SocialLoginUseCase_Factory implements Factory<SocialLoginUseCase> {
    public final dagger.MembersInjector<SocialLoginUseCase> membersInjector;

    public SocialLoginUseCase_Factory(dagger.MembersInjector<SocialLoginUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public SocialLoginUseCase get() {
        return MembersInjectors.injectMembers(membersInjector, new SocialLoginUseCase());
    }

    public static Factory<SocialLoginUseCase> create(dagger.MembersInjector<SocialLoginUseCase> membersInjector) {
        return new SocialLoginUseCase_Factory(membersInjector);
    }
}
