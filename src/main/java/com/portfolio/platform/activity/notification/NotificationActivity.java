package com.portfolio.platform.activity.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.emporioarmani.connected.R;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.NotificationListenerUtils;
import com.solrerio.NotificationModule;
import com.solrerio.NotificationSettingsPresenter3;
import com.solrerio.SharedPreferencesHelper;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.ui.notification.NotificationFragment;

import javax.inject.Inject;

/**
 * Shows notification settings for one gesture; back is held until the warning is dismissed or
 * disabled.
 */
public class NotificationActivity extends BaseConnectedActivity {

    public NotificationFragment notificationFragment;

    @Inject
    public NotificationSettingsPresenter3 presenter;

    public static void start(Activity activity, Gesture gesture) {
        Intent intent = new Intent(activity, NotificationActivity.class);
        // The gesture travels as its int value, not as the enum, and is read back with NONE as the
        // default.
        intent.putExtra("key_gesture", gesture.getValue());
        // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result on to whoever started the
        // caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
    }

    public final void requireNotificationAccess() {
        // When the listener is off, an error screen opens on top; this activity keeps running
        // beneath it.
        if (!NotificationListenerUtils.isNotificationListenerEnabled(this)) {
            ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_NOTIFICATION_LISTENER_NOT_ENABLED);
        }
    }

    @Override
    public void onBackPressed() {
        final SharedPreferencesHelper pref = SharedPreferencesHelper.getInstance();
        // While the warning is enabled and not suppressed, back only shows it and does not leave.
        if (!pref.getBoolean("DO_NOT_SHOW_NOTIFICATION_WARNING_AGAIN", false) && pref.isChangedNotifications()) {
            notificationFragment.showNotificationWarning();
        } else {
            final Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        notificationFragment = (NotificationFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        // Only a new fragment is added; a restored one is already attached and is reused with its
        // state.
        if (notificationFragment == null) {
            notificationFragment = NotificationFragment
                    .newInstance(getIntent().getIntExtra("key_gesture", Gesture.NONE.getValue()));
            addFragmentNoTag(notificationFragment, com.evlaria.ble.R.id.content);
        }
        requireNotificationAccess();
        // Injection follows the fragment lookup because the module is built with that instance.
        PortfolioApp.getInstance().getApplicationComponent().createNotificationComponent(
                new NotificationModule(this, notificationFragment, PortfolioApp.getInstance().getActiveDeviceSerial())
        ).inject(this);
    }
}
