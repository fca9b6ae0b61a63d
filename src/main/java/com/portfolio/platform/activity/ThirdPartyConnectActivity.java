package com.portfolio.platform.activity;

/**
 * Uses the base third-party connect behaviour unchanged.
 */
public class ThirdPartyConnectActivity extends BaseThirdPartyConnectActivity {
}
