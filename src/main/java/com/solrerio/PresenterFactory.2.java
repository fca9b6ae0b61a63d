package com.solrerio;

import dagger.internal.MembersInjectors;

public final class PresenterFactory implements Factory<Presenter> {
    public final MembersInjector<Presenter> membersInjector;
    public final Provider<BroadcastManager> dependencyProvider;

    public PresenterFactory(MembersInjector<Presenter> membersInjector,
                            Provider<BroadcastManager> dependencyProvider) {
        this.membersInjector = membersInjector;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public Presenter get() {
        // The presenter is built with its dependency first, and only then are its members
        // injected. Each call to get() builds a new presenter.
        Presenter presenter = new Presenter(dependencyProvider.get());
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    public static Factory<Presenter> create(MembersInjector<Presenter> membersInjector, Provider<BroadcastManager> dependencyProvider) {
        return new PresenterFactory(membersInjector, dependencyProvider);
    }

}
