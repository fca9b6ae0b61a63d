package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Builds a new GoalDetailPresenter on every get(). Sharing of dependencies between presenters is
 * decided by the providers alone.
 */
public final class GoalDetailPresenterFactory implements Provider<GoalDetailPresenter> {
    public final MembersInjector<GoalDetailPresenter> membersInjector;
    public final Provider2<GoalTrackingView> goalTrackingViewProvider;
    public final Provider2<Long> goalIdProvider;
    public final Provider2<String> stringProvider;
    public final Provider2<UseCaseHandler> useCaseHandlerProvider;
    public final Provider2<ResumeGoalUseCase> resumeGoalUseCaseProvider;
    public final Provider2<DeleteGoalUseCase> goalActionUseCaseProvider;
    public final Provider2<GetGoalUseCase2> getGoalUseCaseProvider;
    public final Provider2<GetMappingsUseCase> getMappingsUseCaseProvider;
    public final Provider2<SetMappingsUseCase> setMappingsUseCaseProvider;
    public final Provider2<GetActiveFavoriteMappingSetUseCase> activeFavoriteMappingSetUseCaseProvider;
    public final Provider2<SetActiveMappingSetUseCase> setActiveMappingSetUseCaseProvider;
    public final Provider2<GetActiveGoalUseCase2> activeGoalUseCaseProvider;
    public final Provider2<UpdateGoalUseCase> goalSyncUseCaseProvider;

    /**
     * Parameters follow the GoalDetailPresenter constructor order, with membersInjector first.
     * Fields are assigned by name, so their declaration order does not matter.
     */
    public GoalDetailPresenterFactory(MembersInjector<GoalDetailPresenter> membersInjector, Provider2<GoalTrackingView> goalTrackingView, Provider2<Long> goalId, Provider2<String> string, Provider2<UseCaseHandler> useCaseHandler, Provider2<ResumeGoalUseCase> resumeGoalUseCase, Provider2<DeleteGoalUseCase> goalActionUseCase, Provider2<GetGoalUseCase2> getGoalUseCase, Provider2<GetMappingsUseCase> getMappingsUseCase, Provider2<SetMappingsUseCase> setMappingsUseCase, Provider2<GetActiveFavoriteMappingSetUseCase> activeFavoriteMappingSetUseCase, Provider2<SetActiveMappingSetUseCase> setActiveMappingSetUseCase, Provider2<GetActiveGoalUseCase2> activeGoalUseCase, Provider2<UpdateGoalUseCase> goalSyncUseCase) {
        this.membersInjector = membersInjector;
        this.goalTrackingViewProvider = goalTrackingView;
        this.goalIdProvider = goalId;
        this.stringProvider = string;
        this.useCaseHandlerProvider = useCaseHandler;
        this.resumeGoalUseCaseProvider = resumeGoalUseCase;
        this.goalActionUseCaseProvider = goalActionUseCase;
        this.getGoalUseCaseProvider = getGoalUseCase;
        this.getMappingsUseCaseProvider = getMappingsUseCase;
        this.setMappingsUseCaseProvider = setMappingsUseCase;
        this.activeFavoriteMappingSetUseCaseProvider = activeFavoriteMappingSetUseCase;
        this.setActiveMappingSetUseCaseProvider = setActiveMappingSetUseCase;
        this.activeGoalUseCaseProvider = activeGoalUseCase;
        this.goalSyncUseCaseProvider = goalSyncUseCase;
    }

    /**
     * Takes the same fourteen arguments, in the same order, as the constructor.
     */
    public static Provider<GoalDetailPresenter> create(MembersInjector<GoalDetailPresenter> membersInjector, Provider2<GoalTrackingView> goalTrackingView, Provider2<Long> goalId, Provider2<String> string, Provider2<UseCaseHandler> useCaseHandler, Provider2<ResumeGoalUseCase> resumeGoalUseCase, Provider2<DeleteGoalUseCase> goalActionUseCase, Provider2<GetGoalUseCase2> getGoalUseCase, Provider2<GetMappingsUseCase> getMappingsUseCase, Provider2<SetMappingsUseCase> setMappingsUseCase, Provider2<GetActiveFavoriteMappingSetUseCase> activeFavoriteMappingSetUseCase, Provider2<SetActiveMappingSetUseCase> setActiveMappingSetUseCase, Provider2<GetActiveGoalUseCase2> activeGoalUseCase, Provider2<UpdateGoalUseCase> goalSyncUseCase) {
        return new GoalDetailPresenterFactory(membersInjector, goalTrackingView, goalId, string, useCaseHandler, resumeGoalUseCase, goalActionUseCase, getGoalUseCase, getMappingsUseCase, setMappingsUseCase, activeFavoriteMappingSetUseCase, setActiveMappingSetUseCase, activeGoalUseCase, goalSyncUseCase);
    }

    @Override
    public GoalDetailPresenter get() {
        // Every provider is queried on every call. The Long from goalIdProvider is unboxed here,
        // so a null goal id throws NullPointerException before the presenter exists.
        GoalDetailPresenter instance = new GoalDetailPresenter(this.goalTrackingViewProvider.get(), this.goalIdProvider.get().longValue(), this.stringProvider.get(), this.useCaseHandlerProvider.get(), this.resumeGoalUseCaseProvider.get(), this.goalActionUseCaseProvider.get(), this.getGoalUseCaseProvider.get(), this.getMappingsUseCaseProvider.get(), this.setMappingsUseCaseProvider.get(), this.activeFavoriteMappingSetUseCaseProvider.get(), this.setActiveMappingSetUseCaseProvider.get(), this.activeGoalUseCaseProvider.get(), this.goalSyncUseCaseProvider.get());
        // Member injection runs only after construction has completed, so it always sees a fully
        // built presenter.
        MembersInjectors.injectMembers(this.membersInjector, instance);
        return instance;
    }
}
