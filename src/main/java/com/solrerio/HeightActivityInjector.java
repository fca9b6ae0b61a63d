package com.solrerio;

import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightActivity;

public interface HeightActivityInjector {
    /**
     * Supplies dependencies to the height onboarding activity.
     */
    void inject(FitnessOnboardingSetHeightActivity fitnessOnboardingSetHeightActivity);
}
