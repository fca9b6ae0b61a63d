package com.portfolio.platform.activity;

import com.solrerio.DeviceSyncDetailActivity;

/**
 * Behaviour comes entirely from DeviceSyncDetailActivity.
 */
public class DeviceDetailScreenActivity extends DeviceSyncDetailActivity {}
