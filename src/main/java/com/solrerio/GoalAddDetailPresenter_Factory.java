/*
 * Factory holding thirteen providers: one members injector and the twelve constructor dependencies
 * of the presenter. get() calls each provider once, builds the presenter from those twelve values,
 * then runs the injector on it, so every get() yields a separate presenter. Whether those
 * presenters share dependencies depends on what each provider returns. create() is a static
 * shortcut for the constructor.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Builds a new GoalAddDetailPresenter on each get() from the providers, then runs its members injector.
 */
public final class GoalAddDetailPresenter_Factory implements Factory<GoalAddDetailPresenter> {
    /**
     * Runs after construction; for this presenter it calls bindView.
     */
    public final MembersInjector<GoalAddDetailPresenter> membersInjector;
    /**
     * Supplies the view the presenter drives, passed as the first constructor argument.
     */
    public final Provider<GoalAddDetailViewContract> viewProvider;
    /**
     * Supplies the device id string, passed as the second constructor argument.
     */
    public final Provider<String> deviceIdProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    /**
     * Supplies the handler that the presenter's use cases run through.
     */
    public final Provider<UseCaseHandler> useCaseHandlerProvider;
    /**
     * This provider and the six after it supply the use cases, in the same order as the
     * constructor parameters that follow useCaseHandler.
     */
    public final Provider<GetMappingsUseCase> getMappingsUseCaseProvider;
    public final Provider<GetGoalUseCase> getGoalUseCaseProvider;
    public final Provider<PutGoalUseCase> putGoalUseCaseProvider;
    public final Provider<ResumeGoalUseCase> resumeGoalUseCaseProvider;
    public final Provider<SetMappingsUseCase> setMappingsUseCaseProvider;
    public final Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;
    public final Provider<SetActiveMappingSetUseCase> setActiveMappingSetUseCaseProvider;

    /**
     * Only stores the references; no provider is called until get().
     */
    public GoalAddDetailPresenter_Factory(MembersInjector<GoalAddDetailPresenter> membersInjector, Provider<GoalAddDetailViewContract> viewProvider, Provider<String> deviceIdProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetMappingsUseCase> getMappingsUseCaseProvider, Provider<GetGoalUseCase> getGoalUseCaseProvider, Provider<PutGoalUseCase> putGoalUseCaseProvider, Provider<ResumeGoalUseCase> resumeGoalUseCaseProvider, Provider<SetMappingsUseCase> setMappingsUseCaseProvider, Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider, Provider<SetActiveMappingSetUseCase> setActiveMappingSetUseCaseProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.getMappingsUseCaseProvider = getMappingsUseCaseProvider;
        this.getGoalUseCaseProvider = getGoalUseCaseProvider;
        this.putGoalUseCaseProvider = putGoalUseCaseProvider;
        this.resumeGoalUseCaseProvider = resumeGoalUseCaseProvider;
        this.setMappingsUseCaseProvider = setMappingsUseCaseProvider;
        this.getActiveFavoriteMappingSetUseCaseProvider = getActiveFavoriteMappingSetUseCaseProvider;
        this.setActiveMappingSetUseCaseProvider = setActiveMappingSetUseCaseProvider;
    }

    @Override
    public GoalAddDetailPresenter get() {
        // Every provider is called anew on each get(), and injection runs last, because bindView
        // needs a fully built presenter.
        return MembersInjectors.injectMembers(membersInjector, new GoalAddDetailPresenter(viewProvider.get(), deviceIdProvider.get(), analyticsTrackerProvider.get(), sharedPreferencesManagerProvider.get(), useCaseHandlerProvider.get(), getMappingsUseCaseProvider.get(), getGoalUseCaseProvider.get(), putGoalUseCaseProvider.get(), resumeGoalUseCaseProvider.get(), setMappingsUseCaseProvider.get(), getActiveFavoriteMappingSetUseCaseProvider.get(), setActiveMappingSetUseCaseProvider.get()));
    }

    /**
     * Takes the same arguments in the same order as the constructor.
     */
    public static Factory<GoalAddDetailPresenter> create(MembersInjector<GoalAddDetailPresenter> membersInjector, Provider<GoalAddDetailViewContract> viewProvider, Provider<String> deviceIdProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetMappingsUseCase> getMappingsUseCaseProvider, Provider<GetGoalUseCase> getGoalUseCaseProvider, Provider<PutGoalUseCase> putGoalUseCaseProvider, Provider<ResumeGoalUseCase> resumeGoalUseCaseProvider, Provider<SetMappingsUseCase> setMappingsUseCaseProvider, Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider, Provider<SetActiveMappingSetUseCase> setActiveMappingSetUseCaseProvider) {
        return new GoalAddDetailPresenter_Factory(membersInjector, viewProvider, deviceIdProvider, analyticsTrackerProvider, sharedPreferencesManagerProvider, useCaseHandlerProvider, getMappingsUseCaseProvider, getGoalUseCaseProvider, putGoalUseCaseProvider, resumeGoalUseCaseProvider, setMappingsUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, setActiveMappingSetUseCaseProvider);
    }
}
