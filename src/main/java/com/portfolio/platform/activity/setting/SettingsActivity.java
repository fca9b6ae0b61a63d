package com.portfolio.platform.activity.setting;

import com.emporioarmani.connected.R;
import com.solrerio.SettingsActivity2;

/**
 * Main settings screen that only adds the settings status bar colour on each resume.
 */
public class SettingsActivity extends SettingsActivity2 {
    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_settings));
    }
}
