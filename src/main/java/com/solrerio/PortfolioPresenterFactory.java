package com.solrerio;

import com.portfolio.platform.PortfolioApp;

import dagger.internal.MembersInjectors;

/**
 * Dagger-style factory: each get() builds a new presenter and then applies members injection.
 */
public final class PortfolioPresenterFactory implements Factory<PortfolioPresenter> {
      public final MembersInjector<PortfolioPresenter> membersInjector;
      public final Provider<PortfolioApp> appProvider;
      public PortfolioPresenterFactory(MembersInjector<PortfolioPresenter> membersInjector, Provider<PortfolioApp> appProvider) {
        this.membersInjector = membersInjector;
        this.appProvider = appProvider;
      }
      @Override
      public PortfolioPresenter get() {
        // The app comes in through the constructor; the remaining fields are injected afterwards,
        // so the constructor must not read injected fields.
        PortfolioPresenter presenter = new PortfolioPresenter(this.appProvider.get());
        MembersInjectors.injectMembers(this.membersInjector, presenter);
        return presenter;
      }
      public static Factory<PortfolioPresenter> create(MembersInjector<PortfolioPresenter> membersInjector, Provider<PortfolioApp> appProvider) {
        return new PortfolioPresenterFactory(membersInjector, appProvider);
      }
    }
