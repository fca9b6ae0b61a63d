package com.solrerio;

import com.portfolio.platform.PortfolioApp;

import dagger.internal.MembersInjectors;

/**
 * Builds a WeatherUseCase from the app provider, then injects its members.
 */
public final class WeatherUseCaseFactory implements Factory<WeatherUseCase> {
    public final dagger.MembersInjector<WeatherUseCase> membersInjector;
    public final Provider<PortfolioApp> portfolioApp;

    public WeatherUseCaseFactory(dagger.MembersInjector<WeatherUseCase> membersInjector, Provider<PortfolioApp> portfolioAppProvider) {
        this.membersInjector = membersInjector;
        this.portfolioApp = portfolioAppProvider;
    }

    public static Factory<WeatherUseCase> create(dagger.MembersInjector<WeatherUseCase> membersInjector, Provider<PortfolioApp> portfolioAppProvider) {
        return new WeatherUseCaseFactory(membersInjector, portfolioAppProvider);
    }

    @Override
    public WeatherUseCase get() {
        dagger.MembersInjector<WeatherUseCase> injector = this.membersInjector;
        WeatherUseCase weatherUseCase = new WeatherUseCase(this.portfolioApp.get());
        // Injection follows construction, so injected members are unavailable in the constructor.
        MembersInjectors.injectMembers(injector, weatherUseCase);
        return weatherUseCase;
    }
}
