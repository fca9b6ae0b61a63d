package com.solrerio;

import dagger.internal.MembersInjectors;

public final class ContactGroupHandlerFactory implements Factory<ContactGroupHandler> {
    public final MembersInjector<ContactGroupHandler> membersInjector;
    public final Provider2<ContactGroupManager> provider;

    public ContactGroupHandlerFactory(MembersInjector<ContactGroupHandler> membersInjector, Provider2<ContactGroupManager> provider) {
        this.membersInjector = membersInjector;
        this.provider = provider;
    }

    public static Factory<ContactGroupHandler> create(MembersInjector<ContactGroupHandler> membersInjector, Provider2<ContactGroupManager> provider) {
        return new ContactGroupHandlerFactory(membersInjector, provider);
    }

    @Override
    public ContactGroupHandler get() {
        // Constructor injection comes first, then field and method members are injected. This
        // keeps the handler from being returned half-initialized.
        ContactGroupHandler handler = new ContactGroupHandler(this.provider.get());
        MembersInjectors.injectMembers(this.membersInjector, handler);
        return handler;
    }
}
