/*
 * Dependency injection factory for the favorite mapping presenter. create() wraps the members
 * injector and eleven providers. Each get() asks every provider for a value, passes the values to
 * the presenter's constructor in the order the fields are listed, and runs the members injector on
 * the result, which attaches the view before get() returns. Nothing is cached, so each get()
 * builds a new presenter. Whether its use cases are shared with other objects depends only on how
 * the providers are scoped.
 */
package com.solrerio;

import com.evlaria.frameworks.profile.MFUser;
import dagger.internal.MembersInjectors;

/**
 * Builds a new FavoriteMappingPresenter on each get() from the providers, then runs its members injector.
 */
public final class FavoriteMappingPresenter_Factory implements Factory<FavoriteMappingPresenter> {
    /**
     * Runs after construction; for this presenter it calls attachView.
     */
    public final dagger.MembersInjector<FavoriteMappingPresenter> membersInjector;
    public final Provider<LinkSlimMainView> viewProvider;
    public final Provider<UseCaseHandler> useCaseHandlerProvider;
    public final Provider<GetAllLocalMappingSetUseCase> getAllLocalMappingSetUseCaseProvider;
    public final Provider<SetLinkMappingUseCase> setActiveMappingListToDeviceUseCaseProvider;
    public final Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;
    public final Provider<GetFavoriteMappingSetsUseCase> getFavoriteMappingSetsUseCaseProvider;
    public final Provider<SetLinkMappingUseCase2> setActiveMappingSetUseCaseProvider;
    public final Provider<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider;
    public final Provider<GetDefaultMappingSetUseCase> getDefaultMappingSetUseCaseProvider;
    /**
     * Read on every get(), so the presenter is built with whichever user the provider returns at
     * that moment.
     */
    public final Provider<MFUser> userProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * Only stores its arguments; no provider is read until get().
     */
    public FavoriteMappingPresenter_Factory(dagger.MembersInjector<FavoriteMappingPresenter> membersInjector, Provider<LinkSlimMainView> viewProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetAllLocalMappingSetUseCase> getAllLocalMappingSetUseCaseProvider, Provider<SetLinkMappingUseCase> setActiveMappingListToDeviceUseCaseProvider, Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider, Provider<GetFavoriteMappingSetsUseCase> getFavoriteMappingSetsUseCaseProvider, Provider<SetLinkMappingUseCase2> setActiveMappingSetUseCaseProvider, Provider<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider, Provider<GetDefaultMappingSetUseCase> getDefaultMappingSetUseCaseProvider, Provider<MFUser> userProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.getAllLocalMappingSetUseCaseProvider = getAllLocalMappingSetUseCaseProvider;
        this.setActiveMappingListToDeviceUseCaseProvider = setActiveMappingListToDeviceUseCaseProvider;
        this.getActiveFavoriteMappingSetUseCaseProvider = getActiveFavoriteMappingSetUseCaseProvider;
        this.getFavoriteMappingSetsUseCaseProvider = getFavoriteMappingSetsUseCaseProvider;
        this.setActiveMappingSetUseCaseProvider = setActiveMappingSetUseCaseProvider;
        this.deleteMappingSetUseCaseProvider = deleteMappingSetUseCaseProvider;
        this.getDefaultMappingSetUseCaseProvider = getDefaultMappingSetUseCaseProvider;
        this.userProvider = userProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * Returns a new presenter on every call; callers that need one shared instance must keep it
     * themselves.
     */
    @Override
    public FavoriteMappingPresenter get() {
        // Every provider's get() is called here, once per presenter, in argument order; a provider
        // that throws stops the build before the members injector runs.
        return MembersInjectors.injectMembers(membersInjector, new FavoriteMappingPresenter(viewProvider.get(), useCaseHandlerProvider.get(), getAllLocalMappingSetUseCaseProvider.get(), setActiveMappingListToDeviceUseCaseProvider.get(), getActiveFavoriteMappingSetUseCaseProvider.get(), getFavoriteMappingSetsUseCaseProvider.get(), setActiveMappingSetUseCaseProvider.get(), deleteMappingSetUseCaseProvider.get(), getDefaultMappingSetUseCaseProvider.get(), userProvider.get(), analyticsTrackerProvider.get()));
    }

    /**
     * Static entry point used in place of the constructor; it does nothing beyond calling it.
     */
    public static Factory<FavoriteMappingPresenter> create(dagger.MembersInjector<FavoriteMappingPresenter> membersInjector, Provider<LinkSlimMainView> viewProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetAllLocalMappingSetUseCase> getAllLocalMappingSetUseCaseProvider, Provider<SetLinkMappingUseCase> setActiveMappingListToDeviceUseCaseProvider, Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider, Provider<GetFavoriteMappingSetsUseCase> getFavoriteMappingSetsUseCaseProvider, Provider<SetLinkMappingUseCase2> setActiveMappingSetUseCaseProvider, Provider<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider, Provider<GetDefaultMappingSetUseCase> getDefaultMappingSetUseCaseProvider, Provider<MFUser> userProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new FavoriteMappingPresenter_Factory(membersInjector, viewProvider, useCaseHandlerProvider, getAllLocalMappingSetUseCaseProvider, setActiveMappingListToDeviceUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, getFavoriteMappingSetsUseCaseProvider, setActiveMappingSetUseCaseProvider, deleteMappingSetUseCaseProvider, getDefaultMappingSetUseCaseProvider, userProvider, analyticsTrackerProvider);
    }
}
