package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Provider that creates a new SetContactUseCase on each get and runs member injection on it before
 * returning it.
 */
public final class ProviderMembersInjector implements Factory<SetContactUseCase> {
    public final dagger.MembersInjector<SetContactUseCase> membersInjector;

    public ProviderMembersInjector(dagger.MembersInjector<SetContactUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }

    public static Factory<SetContactUseCase> create(dagger.MembersInjector<SetContactUseCase> membersInjector) {
        return new ProviderMembersInjector(membersInjector);
    }

    @Override
    public SetContactUseCase get() {
        dagger.MembersInjector<SetContactUseCase> membersInjector = this.membersInjector;
        SetContactUseCase setContactUseCase = new SetContactUseCase();
        // Fields are injected before the instance is handed out.
        MembersInjectors.injectMembers(membersInjector, setContactUseCase);
        return setContactUseCase;
    }
}
