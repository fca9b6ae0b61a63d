package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Provider that creates a new SetContactUseCase on each get and runs member injection on it before
 * returning it.
 */
public final class ProviderMembersInjector implements nu2<SetContactUseCase> {
    public final lu2<SetContactUseCase> membersInjector;

    public ProviderMembersInjector(lu2<SetContactUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }

    public static nu2<SetContactUseCase> create(lu2<SetContactUseCase> membersInjector) {
        return new ProviderMembersInjector(membersInjector);
    }

    @Override
    public SetContactUseCase get() {
        lu2<SetContactUseCase> membersInjector = this.membersInjector;
        SetContactUseCase setContactUseCase = new SetContactUseCase();
        // Fields are injected before the instance is handed out.
        MembersInjectors.a(membersInjector, setContactUseCase);
        return setContactUseCase;
    }
}
