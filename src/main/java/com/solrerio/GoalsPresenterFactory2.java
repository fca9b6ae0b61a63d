package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;

import dagger.internal.MembersInjectors;

/**
 * Builds a new GoalsPresenter on every get(), using the repository from its provider.
 */
public final class GoalsPresenterFactory2 implements Factory<GoalsPresenter>
{
    public final MembersInjector<GoalsPresenter> membersInjector;
    public final Provider<GoalsRepository> goalsRepositoryProvider;

    public GoalsPresenterFactory2 (MembersInjector<GoalsPresenter> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider)
    {
        this.membersInjector = membersInjector;
        this.goalsRepositoryProvider = goalsRepositoryProvider;
    }

    public static Factory<GoalsPresenter> create (MembersInjector<GoalsPresenter> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider)
    {
        return new GoalsPresenterFactory2(membersInjector, goalsRepositoryProvider);
    }

    @Override
    public GoalsPresenter get()  {
        GoalsPresenter trackingGoalPresenter = new GoalsPresenter(goalsRepositoryProvider.get());
        // Member injection runs after construction. Injected fields are therefore unset while the
        // GoalsPresenter constructor runs.
        MembersInjectors.injectMembers(membersInjector, trackingGoalPresenter);
        return trackingGoalPresenter;
    }

}
