/*
 * Creates LinkSlimEditPresenter instances from ten providers plus a members injector. The view,
 * Mapping and serial also arrive through providers, so the select screen's module values reach the
 * presenter only through get(). Each get() reads every provider once, builds a presenter and runs
 * the injector on it; no instance is kept.
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import dagger.internal.MembersInjectors;

/**
 * Builds a new LinkSlimEditPresenter on each get(), then runs its members injector.
 */
public final class LinkSlimEditPresenter_Factory implements Factory<LinkSlimEditPresenter> {
    /**
     * Runs on each new presenter before get() returns it.
     */
    public final dagger.MembersInjector<LinkSlimEditPresenter> membersInjector;
    public final Provider<LinkSlimEditView> viewProvider;
    public final Provider<Mapping> mappingProvider;
    public final Provider<String> serialProvider;
    /**
     * Supplies the PortfolioApp instance as a constructor argument through its own provider.
     */
    public final Provider<PortfolioApp> portfolioAppProvider;
    public final Provider<UseCaseHandler> useCaseHandlerProvider;
    public final Provider<GetActiveFavoriteMappingSetUseCase> getActiveMappingSetUseCaseProvider;
    /**
     * Supplies the SetActiveMappingSetUseCase, which is the seventh constructor argument and
     * follows the active-favorite-set getter.
     */
    public final Provider<SetActiveMappingSetUseCase> setFeatureUseCaseProvider;
    public final Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider;
    public final Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider;
    public final Provider<SoundManager> soundManagerProvider;

    /**
     * Stores the providers only; serial and the other values are not read until get().
     */
    public LinkSlimEditPresenter_Factory(dagger.MembersInjector<LinkSlimEditPresenter> membersInjector, Provider<LinkSlimEditView> viewProvider, Provider<Mapping> mappingProvider, Provider<String> serialProvider, Provider<PortfolioApp> portfolioAppProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetActiveFavoriteMappingSetUseCase> getActiveMappingSetUseCaseProvider, Provider<SetActiveMappingSetUseCase> setFeatureUseCaseProvider, Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider, Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider, Provider<SoundManager> soundManagerProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
        this.mappingProvider = mappingProvider;
        this.serialProvider = serialProvider;
        this.portfolioAppProvider = portfolioAppProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.getActiveMappingSetUseCaseProvider = getActiveMappingSetUseCaseProvider;
        this.setFeatureUseCaseProvider = setFeatureUseCaseProvider;
        this.getActiveGoalUseCaseProvider = getActiveGoalUseCaseProvider;
        this.getRingtonesUseCaseProvider = getRingtonesUseCaseProvider;
        this.soundManagerProvider = soundManagerProvider;
    }

    @Override
    public LinkSlimEditPresenter get() {
        // Arguments follow LinkSlimEditPresenter's constructor order: view, mapping, serial, app
        // and handler, then the four use cases and the sound manager. The membersInjector is not
        // passed to the constructor; it is applied to the finished object afterwards.
        return MembersInjectors.injectMembers(membersInjector, new LinkSlimEditPresenter(viewProvider.get(), mappingProvider.get(), serialProvider.get(), portfolioAppProvider.get(), useCaseHandlerProvider.get(), getActiveMappingSetUseCaseProvider.get(), setFeatureUseCaseProvider.get(), getActiveGoalUseCaseProvider.get(), getRingtonesUseCaseProvider.get(), soundManagerProvider.get()));
    }

    /**
     * Takes the same eleven arguments in the same order as the constructor.
     */
    public static Factory<LinkSlimEditPresenter> create(dagger.MembersInjector<LinkSlimEditPresenter> membersInjector, Provider<LinkSlimEditView> viewProvider, Provider<Mapping> mappingProvider, Provider<String> serialProvider, Provider<PortfolioApp> portfolioAppProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetActiveFavoriteMappingSetUseCase> getActiveMappingSetUseCaseProvider, Provider<SetActiveMappingSetUseCase> setFeatureUseCaseProvider, Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider, Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider, Provider<SoundManager> soundManagerProvider) {
        return new LinkSlimEditPresenter_Factory(membersInjector, viewProvider, mappingProvider, serialProvider, portfolioAppProvider, useCaseHandlerProvider, getActiveMappingSetUseCaseProvider, setFeatureUseCaseProvider, getActiveGoalUseCaseProvider, getRingtonesUseCaseProvider, soundManagerProvider);
    }
}
