/*
 * Builds LinkSlimOnboardingPresenter instances without caching: each get() takes a view from
 * viewProvider, constructs the presenter and passes it through the members injector before
 * returning it.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Builds a new LinkSlimOnboardingPresenter on each get(), then runs its members injector.
 */
public final class LinkSlimOnboardingPresenter_Factory implements Factory<LinkSlimOnboardingPresenter> {
    public final dagger.MembersInjector<LinkSlimOnboardingPresenter> membersInjector;
    public final Provider<LinkSlimOnboardingView> viewProvider;

    public LinkSlimOnboardingPresenter_Factory(dagger.MembersInjector<LinkSlimOnboardingPresenter> membersInjector, Provider<LinkSlimOnboardingView> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    @Override
    public LinkSlimOnboardingPresenter get() {
        // The constructor runs before injection, so a null view fails before attachView could run;
        // with LinkSlimOnboardingPresenter_MembersInjector, the returned presenter is already
        // registered on its view.
        return MembersInjectors.injectMembers(membersInjector, new LinkSlimOnboardingPresenter(viewProvider.get()));
    }

    public static Factory<LinkSlimOnboardingPresenter> create(dagger.MembersInjector<LinkSlimOnboardingPresenter> membersInjector, Provider<LinkSlimOnboardingView> viewProvider) {
        return new LinkSlimOnboardingPresenter_Factory(membersInjector, viewProvider);
    }
}
