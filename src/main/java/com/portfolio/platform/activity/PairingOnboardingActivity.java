package com.portfolio.platform.activity;

/**
 * Behaviour comes entirely from BasePairingOnboardingActivity.
 */
public class PairingOnboardingActivity extends BasePairingOnboardingActivity {}
