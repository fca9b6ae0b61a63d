/*
 * Sets NotificationRepository's app and hand angles repository fields from two providers. create
 * only pairs the providers, and each injectMembers call asks both for a value, the app first.
 * NotificationRepository.getInstance reaches this through the application component once, when it
 * builds the singleton.
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.HandAnglesRepository;

/**
 * Fills NotificationRepository's injected fields from the providers.
 */
public final class NotificationRepository_MembersInjector implements MembersInjector<NotificationRepository> {
    public final Provider<PortfolioApp> appProvider;
    public final Provider<HandAnglesRepository> handAnglesRepositoryProvider;

    public NotificationRepository_MembersInjector(Provider<PortfolioApp> appProvider, Provider<HandAnglesRepository> handAnglesRepositoryProvider) {
        this.appProvider = appProvider;
        this.handAnglesRepositoryProvider = handAnglesRepositoryProvider;
    }

    public static MembersInjector<NotificationRepository> create(Provider<PortfolioApp> appProvider, Provider<HandAnglesRepository> handAnglesRepositoryProvider) {
        return new NotificationRepository_MembersInjector(appProvider, handAnglesRepositoryProvider);
    }

    @Override
    public void injectMembers(NotificationRepository instance) {
        // A null target throws before either provider is used, so nothing is requested.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mApp = this.appProvider.get();
        instance.mHandAnglesRepository = this.handAnglesRepositoryProvider.get();
    }
}
