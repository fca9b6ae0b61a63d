package com.solrerio;

import dagger.internal.MembersInjectors;

public final class MembersInjectingFactory4 implements Factory<SocialLoginUseCase> {
    public final dagger.MembersInjector<SocialLoginUseCase> membersInjector;
    
    public MembersInjectingFactory4(dagger.MembersInjector<SocialLoginUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }
    
    public static Factory<SocialLoginUseCase> create(dagger.MembersInjector<SocialLoginUseCase> membersInjector) {
        return new MembersInjectingFactory4(membersInjector);
    }
    
    @Override
    public SocialLoginUseCase get() {
        // Each call builds a new instance and injects its members before returning it. Nothing is
        // cached, so callers never share an object.
        dagger.MembersInjector<SocialLoginUseCase> membersInjector = this.membersInjector;
        SocialLoginUseCase useCase = new SocialLoginUseCase();
        MembersInjectors.injectMembers(membersInjector, useCase);
        return useCase;
    }
}
