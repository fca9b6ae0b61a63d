package com.solrerio;

import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightActivity;

/**
 * Injects the presenter field of the height onboarding screen.
 */
public final class SetHeightActivityMembersInjector implements MembersInjector<FitnessOnboardingSetHeightActivity> {
    public final Provider2<FitnessOnboardingSetHeightPresenter> presenterProvider;

    public SetHeightActivityMembersInjector(Provider2<FitnessOnboardingSetHeightPresenter> provider2) {
        this.presenterProvider = provider2;
    }

    public static MembersInjector<FitnessOnboardingSetHeightActivity> create(Provider2<FitnessOnboardingSetHeightPresenter> provider2) {
        return new SetHeightActivityMembersInjector(provider2);
    }

    @Override
    public void injectMembers(FitnessOnboardingSetHeightActivity fitnessOnboardingSetHeightActivity) {
        // A null target is rejected before any provider is asked for a value.
        if (fitnessOnboardingSetHeightActivity != null) {
            fitnessOnboardingSetHeightActivity.injectable = this.presenterProvider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
