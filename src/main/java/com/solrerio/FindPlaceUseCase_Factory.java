/*
 * Dependency injection factory: every get() builds a new FindPlaceUseCase from the app instance
 * the provider returns, then runs the members injector on it before returning it. Nothing is
 * cached between calls.
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;
import dagger.internal.MembersInjectors;

/**
 * Builds a new FindPlaceUseCase on each get(), then runs its members injector.
 */
public final class FindPlaceUseCase_Factory implements Factory<FindPlaceUseCase> {
    public final dagger.MembersInjector<FindPlaceUseCase> membersInjector;
    public final Provider<PortfolioApp> portfolioAppProvider;

    /**
     * Only stores the injector and the provider; the provider is first read in get().
     */
    public FindPlaceUseCase_Factory(dagger.MembersInjector<FindPlaceUseCase> membersInjector, Provider<PortfolioApp> portfolioAppProvider) {
        this.membersInjector = membersInjector;
        this.portfolioAppProvider = portfolioAppProvider;
    }

    @Override
    public FindPlaceUseCase get() {
        return MembersInjectors.injectMembers(membersInjector, new FindPlaceUseCase(portfolioAppProvider.get()));
    }

    public static Factory<FindPlaceUseCase> create(dagger.MembersInjector<FindPlaceUseCase> membersInjector, Provider<PortfolioApp> portfolioAppProvider) {
        return new FindPlaceUseCase_Factory(membersInjector, portfolioAppProvider);
    }
}
