package com.portfolio.platform.activity.setting;

import com.emporioarmani.connected.R;

/**
 * Tracking apps screen that only adds the status bar colour for third party connect.
 */
public class SettingTrackingAppsActivity extends BaseSettingTrackingAppsActivity {
    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, after the base class has run.
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_third_party_connect));
    }
}
