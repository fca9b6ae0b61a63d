package com.portfolio.platform.activity.notifications.search.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.emporioarmani.connected.R;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.DeviceViewParams;
import com.solrerio.DrawableUtils;
import com.solrerio.NotificationSearchAppFragment;
import com.solrerio.InstalledAppsPresenter;
import com.portfolio.platform.PortfolioApp;

import javax.inject.Inject;

/**
 * Hosts the app search screen for notifications; it has no saved state of its own.
 */
public class NotificationsSearchAppActivity extends BaseConnectedActivity {
    @Inject
    public InstalledAppsPresenter presenter;

    public static void launch(Context context, String deviceId) {
        Intent intent = new Intent(context, NotificationsSearchAppActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        NotificationSearchAppFragment searchAppFragment = (NotificationSearchAppFragment) getSupportFragmentManager()
                .findFragmentById(com.evlaria.ble.R.id.content);
        // Adds the fragment only on first creation, because a recreated activity already has it
        // restored.
        if (searchAppFragment == null) {
            searchAppFragment = NotificationSearchAppFragment.newInstance();
            addFragmentNoTag(searchAppFragment, com.evlaria.ble.R.id.content);
        }

        // Create Module for Dagger
        PortfolioApp.getInstance().getApplicationComponent()
                .plus(new DeviceViewParams(searchAppFragment, getIntent().getStringExtra("EXTRA_DEVICE_ID")))
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(DrawableUtils.getColor(this, R.color.status_color_activity_notification));
    }
}
