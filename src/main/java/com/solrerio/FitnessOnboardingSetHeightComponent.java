/*
 * A dependency injection component with a single entry point, for the height onboarding activity.
 */
package com.solrerio;

import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightActivity;

public interface FitnessOnboardingSetHeightComponent {
    /**
     * Supplies dependencies to the height onboarding activity.
     */
    void inject(FitnessOnboardingSetHeightActivity fitnessOnboardingSetHeightActivity);
}
