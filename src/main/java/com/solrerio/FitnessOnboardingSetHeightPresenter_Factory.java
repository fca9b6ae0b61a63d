/*
 * Dependency injection factory: every get() reads the view and both unit strings from their
 * providers and builds a new presenter. It then runs the members injector, which calls
 * setupListeners, so the view already holds the presenter when get() returns.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Builds a new FitnessOnboardingSetHeightPresenter on each get(), then runs its members injector.
 */
public final class FitnessOnboardingSetHeightPresenter_Factory implements Factory<FitnessOnboardingSetHeightPresenter> {
    public final MembersInjector<FitnessOnboardingSetHeightPresenter> membersInjector;
    public final Provider<FitnessOnboardingSetHeightView> viewProvider;
    public final Provider<String> heightUnitProvider;
    public final Provider<String> weightUnitProvider;

    /**
     * Stores the providers only; none is read until get().
     */
    public FitnessOnboardingSetHeightPresenter_Factory(MembersInjector<FitnessOnboardingSetHeightPresenter> membersInjector, Provider<FitnessOnboardingSetHeightView> viewProvider, Provider<String> heightUnitProvider, Provider<String> weightUnitProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
        this.heightUnitProvider = heightUnitProvider;
        this.weightUnitProvider = weightUnitProvider;
    }

    @Override
    public FitnessOnboardingSetHeightPresenter get() {
        // Both units are Strings, so the compiler cannot catch a swap: heightUnitProvider must
        // stay the second argument and weightUnitProvider the third.
        return MembersInjectors.injectMembers(membersInjector, new FitnessOnboardingSetHeightPresenter(viewProvider.get(), heightUnitProvider.get(), weightUnitProvider.get()));
    }

    public static Factory<FitnessOnboardingSetHeightPresenter> create(MembersInjector<FitnessOnboardingSetHeightPresenter> membersInjector, Provider<FitnessOnboardingSetHeightView> viewProvider, Provider<String> heightUnitProvider, Provider<String> weightUnitProvider) {
        return new FitnessOnboardingSetHeightPresenter_Factory(membersInjector, viewProvider, heightUnitProvider, weightUnitProvider);
    }
}
