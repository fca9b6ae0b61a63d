package com.portfolio.platform.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.AnalyticsTracker;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.DrawableUtils;
import com.solrerio.ResourceHelper;
import com.solrerio.SharedPreferencesHelper;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.service.UserInfoService;

/**
 * Opt-in screen for progress emails, push notifications and analytics data sync; each switch
 * writes its setting at once and greys its label when off.
 */
public class SettingAlertsAndEmailActivity extends BaseConnectedActivity implements CompoundButton.OnCheckedChangeListener {

    public SwitchCompat emailProgressSwitch;
    public SwitchCompat pushNotificationSwitch;
    public SwitchCompat dataSyncSwitch;
    public MFUser currentUser;
    public TextView pushNotificationLabel;
    public TextView emailLabel;
    public TextView dataSyncLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_alerts_and_email);
        setTitle(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_alerts_emails));
        setupActionBar(true/*canBack*/,
                getResources().getColor(R.color.actionbar_color_background),
                getResources().getColor(R.color.actionbar_color_title),
                R.drawable.ic_back_actionbar);
        // The user is read once; email changes go onto this object and are only sent on leaving
        // the screen.
        currentUser = MFProfile.getInstance().getCurrentUser();
        emailProgressSwitch = (SwitchCompat) findViewById(R.id.sc_email_progress);
        emailProgressSwitch.setOnCheckedChangeListener(this);
        pushNotificationSwitch = (SwitchCompat) findViewById(R.id.sc_push_notification);
        pushNotificationSwitch.setOnCheckedChangeListener(this);
        dataSyncSwitch = (SwitchCompat) findViewById(R.id.sc_data_sync_progress);
        dataSyncSwitch.setOnCheckedChangeListener(this);
        pushNotificationLabel = (TextView) findViewById(R.id.tv_push_notification);
        emailLabel = (TextView) findViewById(R.id.tv_setting_item_title);
        dataSyncLabel = (TextView) findViewById(R.id.tv_data_sync_item_title);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_actionbar);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, SettingAlertsAndEmailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_setting_alerts_and_email));
        AnalyticsTracker.getInstance(this).trackScreen("Settings_Optin");
        // setChecked fires onCheckedChanged when the value changes, so each setter may run twice;
        // they only store the value and set a colour, so the repeat is harmless.
        boolean isEmailProgress = currentUser.isEmailProgress();
        emailProgressSwitch.setChecked(isEmailProgress);
        setEmailEnabled(isEmailProgress);
        boolean isEnabled = SharedPreferencesHelper.getInstance().isPushNotificationsEnabled();
        pushNotificationSwitch.setChecked(isEnabled);
        setPushEnabled(isEnabled);
        dataSyncSwitch.setChecked(AnalyticsTracker.getInstance(this).isAnalyticsEnabled());
        setDataSyncEnabled(AnalyticsTracker.getInstance(this).isAnalyticsEnabled());
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // One listener serves all three switches, told apart by view id.
        switch (compoundButton.getId()) {
            case R.id.sc_data_sync_progress:
                setDataSyncEnabled(checked);
                break;
            case R.id.sc_email_progress:
                setEmailEnabled(checked);
                break;
            case R.id.sc_push_notification:
                setPushEnabled(checked);
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation sends the edited user info just as the back button does.
        if (id == android.R.id.home) {
            UserInfoService.updateUserInfo(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Sends user info before leaving so the email preference set on currentUser reaches the
        // server.
        UserInfoService.updateUserInfo(this);
        super.onBackPressed();
    }

    public final void setPushEnabled(boolean isEnabled) {
        SharedPreferencesHelper.getInstance().setPushNotificationsEnabled(isEnabled);

        if (isEnabled) {
            pushNotificationLabel.setTextColor(DrawableUtils.getColor(SettingAlertsAndEmailActivity.this, R.color.color_text_enable));
        } else {
            pushNotificationLabel.setTextColor(DrawableUtils.getColor(SettingAlertsAndEmailActivity.this, R.color.color_text_disable));
        }
    }

    public final void setEmailEnabled(boolean isEnabled) {
        currentUser.setIsEmailProgress(isEnabled);
        if (isEnabled) {
            emailLabel.setTextColor(DrawableUtils.getColor(SettingAlertsAndEmailActivity.this, R.color.color_text_enable));
        } else {
            emailLabel.setTextColor(DrawableUtils.getColor(SettingAlertsAndEmailActivity.this, R.color.color_text_disable));
        }
    }

    public final void setDataSyncEnabled(boolean isEnabled) {
        // Uses the application context so the analytics setting is tied to the app rather than
        // this activity.
        AnalyticsTracker.getInstance(getApplicationContext()).setEnabled(isEnabled);
        if (isEnabled) {
            dataSyncLabel.setTextColor(DrawableUtils.getColor(SettingAlertsAndEmailActivity.this, R.color.color_text_enable));
        } else {
            dataSyncLabel.setTextColor(DrawableUtils.getColor(SettingAlertsAndEmailActivity.this, R.color.color_text_disable));
        }
    }
}
