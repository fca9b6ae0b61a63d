/*
 * Declares one injection target, the onboarding activity, whose presenter field is filled on
 * inject.
 */
package com.solrerio;

import com.portfolio.platform.activity.linkslim.onboarding.LinkSlimOnboardingActivity;

/**
 * Dagger component for the link-slim onboarding screen.
 */
public interface LinkSlimOnboardingComponent {
    void inject(LinkSlimOnboardingActivity activity);
}
