/*
 * Sets the two injected fields of a PortfolioNotificationListenerService from providers handed in
 * at construction. create and the constructor only store the providers, so nothing is resolved
 * until injectMembers runs. Each call to injectMembers asks both providers again, and the service
 * gets whatever they return on that call.
 */
package com.portfolio.platform.service;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.HandAnglesRepository;
import com.solrerio.MembersInjector;
import com.solrerio.Provider;

/**
 * Fills PortfolioNotificationListenerService's injected fields from the providers.
 */
public final class PortfolioNotificationListenerService_MembersInjector implements MembersInjector<PortfolioNotificationListenerService> {
    public final Provider<PortfolioApp> appProvider;
    public final Provider<HandAnglesRepository> handAnglesRepositoryProvider;

    public PortfolioNotificationListenerService_MembersInjector(Provider<PortfolioApp> appProvider, Provider<HandAnglesRepository> handAnglesRepositoryProvider) {
        this.appProvider = appProvider;
        this.handAnglesRepositoryProvider = handAnglesRepositoryProvider;
    }

    /**
     * Static factory that does the same as the constructor but returns the injector typed as the
     * MembersInjector interface.
     */
    public static MembersInjector<PortfolioNotificationListenerService> create(Provider<PortfolioApp> appProvider, Provider<HandAnglesRepository> handAnglesRepositoryProvider) {
        return new PortfolioNotificationListenerService_MembersInjector(appProvider, handAnglesRepositoryProvider);
    }

    @Override
    public void injectMembers(PortfolioNotificationListenerService instance) {
        // A null target fails with NullPointerException before either provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mApp = this.appProvider.get();
        instance.mHandAnglesRepository = this.handAnglesRepositoryProvider.get();
    }
}
