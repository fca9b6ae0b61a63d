package com.portfolio.platform.activity;

import com.solrerio.BaseSplashActivity;

/**
 * Behaviour comes entirely from BaseSplashActivity.
 */
public class SplashScreenActivity extends BaseSplashActivity {}
