package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Builds an AppFiltersUseCase from the provided AppFilterManager, then runs member injection on
 * it.
 */
public final class AppFiltersUseCaseMembersFactory implements Factory<AppFiltersUseCase> {
    public final MembersInjector<AppFiltersUseCase> membersInjector;
    public final Provider<AppFilterManager> provider;

    public AppFiltersUseCaseMembersFactory(MembersInjector<AppFiltersUseCase> membersInjector, Provider<AppFilterManager> provider) {
        this.membersInjector = membersInjector;
        this.provider = provider;
    }

    public static Factory<AppFiltersUseCase> create(MembersInjector<AppFiltersUseCase> membersInjector, Provider<AppFilterManager> provider) {
        return new AppFiltersUseCaseMembersFactory(membersInjector, provider);
    }

    @Override
    public AppFiltersUseCase get() {
        MembersInjector<AppFiltersUseCase> membersInjector = this.membersInjector;
        AppFiltersUseCase appFiltersUseCase = new AppFiltersUseCase(this.provider.get());
        MembersInjectors.injectMembers(membersInjector, appFiltersUseCase);
        return (AppFiltersUseCase) appFiltersUseCase;
    }
}
