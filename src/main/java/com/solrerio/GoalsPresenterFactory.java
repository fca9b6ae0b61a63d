package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;

import dagger.internal.MembersInjectors;

/**
 * Builds a GoalsPresenter with its repository, then injects its members.
 */
public final class GoalsPresenterFactory implements Factory<GoalsPresenter> {
    public final Provider<GoalsRepository> goalsRepositoryProvider;
    public final MembersInjector<GoalsPresenter> membersInjector;

    public GoalsPresenterFactory(MembersInjector<GoalsPresenter> membersInjector, Provider<GoalsRepository> provider) {
        this.membersInjector = membersInjector;
        this.goalsRepositoryProvider = provider;
    }

    public static Factory<GoalsPresenter> create(MembersInjector<GoalsPresenter> membersInjector, Provider<GoalsRepository> provider) {
        return new GoalsPresenterFactory(membersInjector, provider);
    }

    @Override
    public GoalsPresenter get() {
        MembersInjector<GoalsPresenter> injector = this.membersInjector;
        // Construct first, then inject, so injected fields can override or supplement what the
        // constructor sets.
        GoalsPresenter goalsPresenter = new GoalsPresenter(this.goalsRepositoryProvider.get());
        MembersInjectors.injectMembers(injector, goalsPresenter);
        return goalsPresenter;
    }
}
