package com.solrerio;

import dagger.internal.MembersInjectors;

public final class InjectionTargetFactory implements Factory<InjectionTarget> {
    public final MembersInjector<InjectionTarget> membersInjector;

    public InjectionTargetFactory(MembersInjector<InjectionTarget> membersInjector) {
        this.membersInjector = membersInjector;
    }

    public static Factory<InjectionTarget> create(MembersInjector<InjectionTarget> membersInjector) {
        return new InjectionTargetFactory(membersInjector);
    }

    @Override
    public InjectionTarget get() {
        MembersInjector<InjectionTarget> injector = this.membersInjector;
        InjectionTarget target = new InjectionTarget();
        MembersInjectors.injectMembers(injector, target);
        return target;
    }
}
