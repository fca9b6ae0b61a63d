/*
 * Creates GoalCelebrationPresenter instances for injection. get() pulls one value from each of
 * seven providers, passes them to the presenter's constructor, and then hands the new presenter to
 * the members injector before returning it. Nothing is cached, so every get() yields a separate
 * presenter and asks each provider again. The constructor and create() only store the providers,
 * and none is called before get().
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;
import dagger.internal.MembersInjectors;

/**
 * Builds a new GoalCelebrationPresenter on each get() from the providers, then runs its members injector.
 */
public final class GoalCelebrationPresenter_Factory implements Factory<GoalCelebrationPresenter> {
    /**
     * Runs only after the constructor has returned, so its work sees a fully built presenter.
     */
    public final MembersInjector<GoalCelebrationPresenter> membersInjector;
    public final Provider<PortfolioApp> appProvider;
    public final Provider<GoalCelebrationView> viewProvider;
    public final Provider<String> deviceIdProvider;
    public final Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider;
    public final Provider<EndGoalUseCase> endGoalUseCaseProvider;
    public final Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;
    public final Provider<UseCaseHandler> useCaseHandlerProvider;

    public GoalCelebrationPresenter_Factory(MembersInjector<GoalCelebrationPresenter> membersInjector, Provider<PortfolioApp> appProvider, Provider<GoalCelebrationView> viewProvider, Provider<String> deviceIdProvider, Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider, Provider<EndGoalUseCase> endGoalUseCaseProvider, Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider, Provider<UseCaseHandler> useCaseHandlerProvider) {
        this.membersInjector = membersInjector;
        this.appProvider = appProvider;
        this.viewProvider = viewProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.getActiveGoalUseCaseProvider = getActiveGoalUseCaseProvider;
        this.endGoalUseCaseProvider = endGoalUseCaseProvider;
        this.getActiveFavoriteMappingSetUseCaseProvider = getActiveFavoriteMappingSetUseCaseProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
    }

    @Override
    public GoalCelebrationPresenter get() {
        // Providers are called left to right in constructor parameter order.
        // MembersInjectors.injectMembers runs membersInjector on the new presenter and returns
        // that same instance. If any provider throws, no presenter is returned and the injector
        // does not run.
        return MembersInjectors.injectMembers(membersInjector, new GoalCelebrationPresenter(appProvider.get(), viewProvider.get(), deviceIdProvider.get(), getActiveGoalUseCaseProvider.get(), endGoalUseCaseProvider.get(), getActiveFavoriteMappingSetUseCaseProvider.get(), useCaseHandlerProvider.get()));
    }

    /**
     * Takes the same arguments, in the same order, as the constructor it calls. Arguments are
     * stored, not read, so no provider is called until get().
     */
    public static Factory<GoalCelebrationPresenter> create(MembersInjector<GoalCelebrationPresenter> membersInjector, Provider<PortfolioApp> appProvider, Provider<GoalCelebrationView> viewProvider, Provider<String> deviceIdProvider, Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider, Provider<EndGoalUseCase> endGoalUseCaseProvider, Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider, Provider<UseCaseHandler> useCaseHandlerProvider) {
        return new GoalCelebrationPresenter_Factory(membersInjector, appProvider, viewProvider, deviceIdProvider, getActiveGoalUseCaseProvider, endGoalUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, useCaseHandlerProvider);
    }
}
