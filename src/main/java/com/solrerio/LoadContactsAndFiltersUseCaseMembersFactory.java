package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Builds a LoadContactsAndFiltersUseCase from the provided ContactsManager, then runs member
 * injection on it.
 */
public final class LoadContactsAndFiltersUseCaseMembersFactory implements Factory<LoadContactsAndFiltersUseCase> {
    public final MembersInjector<LoadContactsAndFiltersUseCase> membersInjector;
    public final Provider<ContactsManager> provider;

    public LoadContactsAndFiltersUseCaseMembersFactory(MembersInjector<LoadContactsAndFiltersUseCase> membersInjector, Provider<ContactsManager> provider) {
        this.membersInjector = membersInjector;
        this.provider = provider;
    }

    public static Factory<LoadContactsAndFiltersUseCase> create(MembersInjector<LoadContactsAndFiltersUseCase> membersInjector, Provider<ContactsManager> provider) {
        return new LoadContactsAndFiltersUseCaseMembersFactory(membersInjector, provider);
    }

    @Override
    public LoadContactsAndFiltersUseCase get() {
        MembersInjector<LoadContactsAndFiltersUseCase> membersInjector = this.membersInjector;
        LoadContactsAndFiltersUseCase loadContactsAndFiltersUseCase = new LoadContactsAndFiltersUseCase(this.provider.get());
        MembersInjectors.injectMembers(membersInjector, loadContactsAndFiltersUseCase);
        return (LoadContactsAndFiltersUseCase) loadContactsAndFiltersUseCase;
    }
}
