package com.solrerio;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.HandAnglesRepository;

public final class HandAnglesMembersInjector implements MembersInjector<WatchManager> {
    public final Provider<PortfolioApp> portfolioAppProvider;
    public final Provider<HandAnglesRepository> handAnglesRepositoryProvider;

    public HandAnglesMembersInjector(Provider<PortfolioApp> portfolioAppProvider,
                                     Provider<HandAnglesRepository> handAnglesRepositoryProvider) {
        this.portfolioAppProvider = portfolioAppProvider;
        this.handAnglesRepositoryProvider = handAnglesRepositoryProvider;
    }

    @Override
    public void injectMembers(WatchManager instance) {
        // The null check is explicit, so a missing instance fails here rather than at a field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Each injection calls get() again, so what is returned depends on each provider.
        instance.portfolioApp = this.portfolioAppProvider.get();
        instance.handAnglesRepository = this.handAnglesRepositoryProvider.get();
    }

    public static MembersInjector<WatchManager> create(Provider<PortfolioApp> portfolioAppProvider,
                                                       Provider<HandAnglesRepository> handAnglesRepositoryProvider) {
        return new HandAnglesMembersInjector(portfolioAppProvider, handAnglesRepositoryProvider);
    }
}
