package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Provider that creates a new SetContactUseCase on each get and runs member injection on it before
 * returning it.
 */
public final class ProviderMembersInjector implements Factory<SetContactUseCase> {
    public final MembersInjector<SetContactUseCase> membersInjector;

    public ProviderMembersInjector(MembersInjector<SetContactUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }

    public static Factory<SetContactUseCase> create(MembersInjector<SetContactUseCase> membersInjector) {
        return new ProviderMembersInjector(membersInjector);
    }

    @Override
    public SetContactUseCase get() {
        MembersInjector<SetContactUseCase> membersInjector = this.membersInjector;
        SetContactUseCase setContactUseCase = new SetContactUseCase();
        // Fields are injected before the instance is handed out.
        MembersInjectors.injectMembers(membersInjector, setContactUseCase);
        return setContactUseCase;
    }
}
