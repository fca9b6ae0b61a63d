/*
 * Creates LinkOnboardingModePresenter instances for the graph. Each get() pulls serial, mode and
 * view from their providers, constructs the presenter with them, and passes it through the stored
 * members injector before returning it.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.LinkMode;
import dagger.internal.MembersInjectors;

/**
 * Builds a new LinkOnboardingModePresenter on each get(), then runs its members injector.
 */
public final class LinkOnboardingModePresenter_Factory implements Factory<LinkOnboardingModePresenter> {
    /**
     * Runs on every new presenter before get() returns it.
     */
    public final dagger.MembersInjector<LinkOnboardingModePresenter> membersInjector;
    public final Provider<String> serialProvider;
    public final Provider<LinkMode> linkModeProvider;
    public final Provider<LinkOnboardingModeView> viewProvider;

    public LinkOnboardingModePresenter_Factory(dagger.MembersInjector<LinkOnboardingModePresenter> membersInjector, Provider<String> serialProvider, Provider<LinkMode> linkModeProvider, Provider<LinkOnboardingModeView> viewProvider) {
        this.membersInjector = membersInjector;
        this.serialProvider = serialProvider;
        this.linkModeProvider = linkModeProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public LinkOnboardingModePresenter get() {
        // Arguments go in constructor order: serial, linkMode, view. Providers are read afresh on
        // each call, so two get() calls give two separate presenters.
        return MembersInjectors.injectMembers(membersInjector, new LinkOnboardingModePresenter(serialProvider.get(), linkModeProvider.get(), viewProvider.get()));
    }

    public static Factory<LinkOnboardingModePresenter> create(dagger.MembersInjector<LinkOnboardingModePresenter> membersInjector, Provider<String> serialProvider, Provider<LinkMode> linkModeProvider, Provider<LinkOnboardingModeView> viewProvider) {
        return new LinkOnboardingModePresenter_Factory(membersInjector, serialProvider, linkModeProvider, viewProvider);
    }
}
