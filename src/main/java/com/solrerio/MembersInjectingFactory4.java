package com.solrerio;

import dagger.internal.MembersInjectors;

public final class MembersInjectingFactory4 implements Factory<SocialLoginUseCase> {
    public final InstanceMembersInjector<SocialLoginUseCase> membersInjector;
    
    public MembersInjectingFactory4(InstanceMembersInjector<SocialLoginUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }
    
    public static Factory<SocialLoginUseCase> create(InstanceMembersInjector<SocialLoginUseCase> membersInjector) {
        return new MembersInjectingFactory4(membersInjector);
    }
    
    @Override
    public SocialLoginUseCase get() {
        // Each call builds a new instance and injects its members before returning it. Nothing is
        // cached, so callers never share an object.
        InstanceMembersInjector<SocialLoginUseCase> membersInjector = this.membersInjector;
        SocialLoginUseCase useCase = new SocialLoginUseCase();
        MembersInjectors.injectMembers(membersInjector, useCase);
        return useCase;
    }
}
