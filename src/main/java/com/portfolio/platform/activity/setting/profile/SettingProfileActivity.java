package com.portfolio.platform.activity.setting.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrerio.AnalyticsTracker;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.DrawableUtils;
import com.solrerio.Module;
import com.solrerio.ProfileSettingPresenter;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.ui.setting.profile.SettingProfileFragment;

public class SettingProfileActivity extends BaseConnectedActivity {
    // Set by the injection in onCreate.
    public ProfileSettingPresenter presenter;

    /**
     * Opens the profile screen; the flag travels as the "IS_FROM_SETTING" extra and is handed on
     * to the fragment.
     */
    public static void start(Context context, boolean isFromSetting) {
        Intent intent = new Intent(context, SettingProfileActivity.class);
        intent.putExtra("IS_FROM_SETTING", isFromSetting);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.emporioarmani.connected.R.layout.base_activity);
        AnalyticsTracker.getInstance(this).logEvent("Settings_Profile");
        boolean isFromSetting = getIntent().getBooleanExtra("IS_FROM_SETTING", false);
        // After a recreate the fragment manager restores the earlier fragment, so a new one is
        // only added when none is found, which keeps two copies from stacking in the container.
        SettingProfileFragment settingProfileFragment = (SettingProfileFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        if (settingProfileFragment == null) {
            settingProfileFragment = new SettingProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_FROM_SETTING", isFromSetting);
            settingProfileFragment.setArguments(bundle);
            addFragmentNoTag(settingProfileFragment, com.evlaria.ble.R.id.content);
        }
        // Injection runs after the fragment is known because the module takes it; the presenter
        // field stays null until this line.
        PortfolioApp.getInstance().getApplicationComponent().createSettingProfileComponent(new Module(this, settingProfileFragment)).inject(this);
    }

    /**
     * The height and weight screens are started from this activity; the profile fragment shows
     * what they answer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume so the bar colour comes back after another screen has changed it.
        applyBrandStatusBarColor(DrawableUtils.getColor(this, com.emporioarmani.connected.R.color.status_color_activity_setting_profile));
    }
}
