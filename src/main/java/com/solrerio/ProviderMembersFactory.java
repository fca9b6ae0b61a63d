package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Provides InjectedUseCase: each get() builds a new instance, then runs member injection on it.
 */
public final class ProviderMembersFactory implements Factory<InjectedUseCase> {
    public final MembersInjector<InjectedUseCase> injector;

    public ProviderMembersFactory(MembersInjector<InjectedUseCase> membersInjector) {
        this.injector = membersInjector;
    }

    public static Factory<InjectedUseCase> create(MembersInjector<InjectedUseCase> membersInjector) {
        return new ProviderMembersFactory(membersInjector);
    }

    @Override
    public InjectedUseCase get() {
        MembersInjector<InjectedUseCase> membersInjector = this.injector;
        InjectedUseCase instance = new InjectedUseCase();
        // Member injection runs after construction, so injected fields are not available inside
        // the constructor.
        MembersInjectors.injectMembers(membersInjector, instance);
        return (InjectedUseCase) instance;
    }
}
