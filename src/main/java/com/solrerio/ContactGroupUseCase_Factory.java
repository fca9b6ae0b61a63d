/*
 * Creates ContactGroupUseCase objects for the dependency graph: each get() fetches a
 * ContactGroupManager, builds the use case with it, then runs the members injector over the new
 * instance.
 */
package com.solrerio;


import dagger.internal.MembersInjectors;

/**
 * Builds a new ContactGroupUseCase on each get(), then runs its members injector.
 */
public final class ContactGroupUseCase_Factory implements Factory<ContactGroupUseCase> {
    public final dagger.MembersInjector<ContactGroupUseCase> membersInjector;
    /**
     * Asked once per get(), so an unscoped binding gives each use case its own manager.
     */
    public final Provider<ContactGroupManager> contactGroupManagerProvider;

    public ContactGroupUseCase_Factory(dagger.MembersInjector<ContactGroupUseCase> membersInjector, Provider<ContactGroupManager> contactGroupManagerProvider) {
        this.membersInjector = membersInjector;
        this.contactGroupManagerProvider = contactGroupManagerProvider;
    }

    @Override
    public ContactGroupUseCase get() {
        // Construction comes first and member injection second, so injected members are set on an
        // object whose constructor has already run; the injected instance is what get() returns.
        return MembersInjectors.injectMembers(membersInjector, new ContactGroupUseCase(contactGroupManagerProvider.get()));
    }

    public static Factory<ContactGroupUseCase> create(dagger.MembersInjector<ContactGroupUseCase> membersInjector, Provider<ContactGroupManager> contactGroupManagerProvider) {
        return new ContactGroupUseCase_Factory(membersInjector, contactGroupManagerProvider);
    }
}
