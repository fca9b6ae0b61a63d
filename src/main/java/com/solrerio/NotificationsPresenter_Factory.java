/*
 * Builds NotificationsPresenter objects from a members injector and one provider per constructor
 * argument. Each get() draws a value from all seven providers and constructs a new presenter. It
 * then passes that presenter through the injector and returns it. Nothing is cached, so repeated
 * calls give separate presenters and call every provider again.
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;

import dagger.internal.MembersInjectors;

/**
 * Builds a new NotificationsPresenter on each get(), then runs its members injector.
 */
public final class NotificationsPresenter_Factory implements Factory<NotificationsPresenter> {
    /**
     * Applied to each new presenter after construction. If this is a
     * NotificationsPresenter_MembersInjector, that step calls bindView().
     */
    public final dagger.MembersInjector<NotificationsPresenter> membersInjector;
    public final Provider<NotificationsView> viewProvider;
    public final Provider<String> deviceIdProvider;
    /**
     * Supplies the application object handed to the presenter, fetched afresh on each get().
     */
    public final Provider<PortfolioApp> portfolioAppProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final Provider<UseCaseHandler> useCaseHandlerProvider;
    public final Provider<GetNotificationsUseCase> getNotificationsUseCaseProvider;
    public final Provider<ToggleAllNotificationsUseCase> toggleAllNotificationsUseCaseProvider;

    public NotificationsPresenter_Factory(dagger.MembersInjector<NotificationsPresenter> membersInjector, Provider<NotificationsView> viewProvider, Provider<String> deviceIdProvider, Provider<PortfolioApp> portfolioAppProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetNotificationsUseCase> getNotificationsUseCaseProvider, Provider<ToggleAllNotificationsUseCase> toggleAllNotificationsUseCaseProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.portfolioAppProvider = portfolioAppProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.getNotificationsUseCaseProvider = getNotificationsUseCaseProvider;
        this.toggleAllNotificationsUseCaseProvider = toggleAllNotificationsUseCaseProvider;
    }

    @Override
    public NotificationsPresenter get() {
        // Providers are called left to right in constructor order, view first and the toggle use
        // case last. The presenter is fully built before the injector runs, so injected setup sees
        // constructed fields.
        return MembersInjectors.injectMembers(membersInjector, new NotificationsPresenter(viewProvider.get(), deviceIdProvider.get(), portfolioAppProvider.get(), analyticsTrackerProvider.get(), useCaseHandlerProvider.get(), getNotificationsUseCaseProvider.get(), toggleAllNotificationsUseCaseProvider.get()));
    }

    /**
     * Static form of the constructor that forwards all eight arguments unchanged.
     */
    public static Factory<NotificationsPresenter> create(dagger.MembersInjector<NotificationsPresenter> membersInjector, Provider<NotificationsView> viewProvider, Provider<String> deviceIdProvider, Provider<PortfolioApp> portfolioAppProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetNotificationsUseCase> getNotificationsUseCaseProvider, Provider<ToggleAllNotificationsUseCase> toggleAllNotificationsUseCaseProvider) {
        return new NotificationsPresenter_Factory(membersInjector, viewProvider, deviceIdProvider, portfolioAppProvider, analyticsTrackerProvider, useCaseHandlerProvider, getNotificationsUseCaseProvider, toggleAllNotificationsUseCaseProvider);
    }
}
