package com.portfolio.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.BaseConnectedActivity;
import com.evlaria.frameworks.common.log.MFLogger;

/**
 * Asks the user to grant notification-listener access, then moves on to the third-party connect
 * screen.
 */
public class StayMotivatedActivity extends BaseConnectedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motivated);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_motivated));
        // Once access is granted, returning to this screen moves straight on.
        if (isNotificationListenerEnabled()){
            BaseThirdPartyConnectActivity.launch(this);
        }
    }

    public boolean isNotificationListenerEnabled() {
        String packageName = getPackageName();
        final String flat = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        if (flat != null) {
            // The setting is a flat string of enabled listener components, so a substring match on
            // the package name detects this app.
            return flat.contains(packageName);
        }
        return false;
    }

    public void cancel(View view){
        BaseThirdPartyConnectActivity.launch(this);
    }

    public void enableNotification(View view) {
        MFLogger.d("", "");
        // Without access the system's listener settings open; onResume moves on once it is given.
        if (!isNotificationListenerEnabled()) {
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        }
    }

    /**
     * Left empty so the back key cannot skip this step.
     */
    @Override
    public void onBackPressed() {
    }
}
