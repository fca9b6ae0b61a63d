/*
 * Holds one provider for each constructor argument of ActionMappingPresenter. Each get() asks
 * every provider once, in constructor order, builds a new presenter from the results and passes it
 * through the members injector. Nothing is cached here, so every get() yields a distinct presenter
 * and fresh values from each provider. Any single-instance behaviour comes from the providers
 * passed in. The static create method and the constructor build the same factory.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import dagger.internal.MembersInjectors;

/**
 * Builds a new ActionMappingPresenter on each get() from the providers, then runs its members injector.
 */
public final class ActionMappingPresenter_Factory implements Factory<ActionMappingPresenter> {
    /**
     * Runs after the constructor has finished, so members it fills are not yet set while the
     * constructor runs.
     */
    public final dagger.MembersInjector<ActionMappingPresenter> membersInjector;
    /**
     * Each provider field feeds the presenter constructor argument at the same position.
     */
    public final Provider<ActionMappingView> viewProvider;
    public final Provider<Mapping> mappingProvider;
    public final Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;
    public final Provider<GetStatusUseCase> getStatusUseCaseProvider;
    public final Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider;
    public final Provider<SoundManager> soundManagerProvider;
    public final Provider<SetActiveMappingSetUseCase> setActiveMappingSetUseCaseProvider;
    public final Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider;
    public final Provider<UseCaseHandler> useCaseHandlerProvider;
    /**
     * A plain String binding that is passed to the presenter as its tenth argument.
     */
    public final Provider<String> deviceIdProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public ActionMappingPresenter_Factory(dagger.MembersInjector<ActionMappingPresenter> membersInjector, Provider<ActionMappingView> viewProvider, Provider<Mapping> mappingProvider, Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider, Provider<GetStatusUseCase> getStatusUseCaseProvider, Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider, Provider<SoundManager> soundManagerProvider, Provider<SetActiveMappingSetUseCase> setActiveMappingSetUseCaseProvider, Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<String> deviceIdProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
        this.mappingProvider = mappingProvider;
        this.getActiveFavoriteMappingSetUseCaseProvider = getActiveFavoriteMappingSetUseCaseProvider;
        this.getStatusUseCaseProvider = getStatusUseCaseProvider;
        this.getRingtonesUseCaseProvider = getRingtonesUseCaseProvider;
        this.soundManagerProvider = soundManagerProvider;
        this.setActiveMappingSetUseCaseProvider = setActiveMappingSetUseCaseProvider;
        this.getActiveGoalUseCaseProvider = getActiveGoalUseCaseProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public ActionMappingPresenter get() {
        // The providers are called left to right. If one throws, no presenter is built and the
        // members injector is not run.
        return MembersInjectors.injectMembers(membersInjector, new ActionMappingPresenter(viewProvider.get(), mappingProvider.get(), getActiveFavoriteMappingSetUseCaseProvider.get(), getStatusUseCaseProvider.get(), getRingtonesUseCaseProvider.get(), soundManagerProvider.get(), setActiveMappingSetUseCaseProvider.get(), getActiveGoalUseCaseProvider.get(), useCaseHandlerProvider.get(), deviceIdProvider.get(), analyticsTrackerProvider.get()));
    }

    /**
     * Returns the same factory the constructor would, typed as the Factory interface, so callers
     * depend only on get().
     */
    public static Factory<ActionMappingPresenter> create(dagger.MembersInjector<ActionMappingPresenter> membersInjector, Provider<ActionMappingView> viewProvider, Provider<Mapping> mappingProvider, Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider, Provider<GetStatusUseCase> getStatusUseCaseProvider, Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider, Provider<SoundManager> soundManagerProvider, Provider<SetActiveMappingSetUseCase> setActiveMappingSetUseCaseProvider, Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<String> deviceIdProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new ActionMappingPresenter_Factory(membersInjector, viewProvider, mappingProvider, getActiveFavoriteMappingSetUseCaseProvider, getStatusUseCaseProvider, getRingtonesUseCaseProvider, soundManagerProvider, setActiveMappingSetUseCaseProvider, getActiveGoalUseCaseProvider, useCaseHandlerProvider, deviceIdProvider, analyticsTrackerProvider);
    }
}
