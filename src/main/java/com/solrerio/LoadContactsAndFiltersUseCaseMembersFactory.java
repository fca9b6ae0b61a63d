package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Builds a LoadContactsAndFiltersUseCase from the provided ContactGroupManager, then runs member
 * injection on it.
 */
public final class LoadContactsAndFiltersUseCaseMembersFactory implements Factory<LoadContactsAndFiltersUseCase> {
    public final dagger.MembersInjector<LoadContactsAndFiltersUseCase> membersInjector;
    public final Provider<ContactGroupManager> provider;

    public LoadContactsAndFiltersUseCaseMembersFactory(dagger.MembersInjector<LoadContactsAndFiltersUseCase> membersInjector, Provider<ContactGroupManager> provider) {
        this.membersInjector = membersInjector;
        this.provider = provider;
    }

    public static Factory<LoadContactsAndFiltersUseCase> create(dagger.MembersInjector<LoadContactsAndFiltersUseCase> membersInjector, Provider<ContactGroupManager> provider) {
        return new LoadContactsAndFiltersUseCaseMembersFactory(membersInjector, provider);
    }

    @Override
    public LoadContactsAndFiltersUseCase get() {
        dagger.MembersInjector<LoadContactsAndFiltersUseCase> membersInjector = this.membersInjector;
        LoadContactsAndFiltersUseCase loadContactsAndFiltersUseCase = new LoadContactsAndFiltersUseCase(this.provider.get());
        MembersInjectors.injectMembers(membersInjector, loadContactsAndFiltersUseCase);
        return loadContactsAndFiltersUseCase;
    }
}
