package com.portfolio.platform.activity;

import com.solrerio.OnboardingNavigator;

/**
 * Uses the base onboarding navigator behaviour unchanged.
 */
public class SetupUnitsActivity extends OnboardingNavigator
{
}
