/*
 * Stateless injector: it throws NullPointerException for a null instance, and otherwise calls
 * setupListeners, the presenter's only injected method, which registers the presenter with its
 * view.
 */
package com.solrerio;

/**
 * Runs the presenter's injected method, which hands the presenter to its view.
 */
public final class FitnessOnboardingSetHeightPresenter_MembersInjector implements MembersInjector<FitnessOnboardingSetHeightPresenter> {
    public static MembersInjector<FitnessOnboardingSetHeightPresenter> create() {
        return new FitnessOnboardingSetHeightPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(FitnessOnboardingSetHeightPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.setupListeners();
    }
}
