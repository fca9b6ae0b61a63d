package com.portfolio.platform.activity.notifications.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.emporioarmani.connected.R;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.AlertDialogFragment;
import com.solrerio.DrawableUtils;
import com.solrerio.NotificationsFragment;
import com.solrerio.NotificationsModule;
import com.solrerio.NotificationsPresenter;
import com.solrerio.SharedPreferencesHelper;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Lists notification settings for a device and, when leaving after changes, can show a warning
 * dialog before closing.
 */
public class NotificationsMainActivity extends BaseConnectedActivity {
    public static final String TAG = NotificationsMainActivity.class.getSimpleName();


    @Inject
    public NotificationsPresenter notificationPresenter;

    public String deviceId;

    /**
     * The argument is passed to startActivityForResult as the request code.
     */
    public static void launchForResult(Fragment fragment, String deviceId, int resultCode) {
        Intent intent = new Intent(fragment.getContext(), NotificationsMainActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        fragment.startActivityForResult(intent, resultCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        // Clear the changed notification
        if (savedInstanceState == null) {
            SharedPreferencesHelper.getInstance().setChangedNotifications(false);
        }

        // Setup Fragment
        NotificationsFragment notificationFragment = (NotificationsFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        if (notificationFragment == null) {
            notificationFragment = NotificationsFragment.newInstance();
            addFragmentNoTag(notificationFragment, com.evlaria.ble.R.id.content);
        }

        // Setup Presenter
        Intent intent = getIntent();
        // Stored in a field because onBackPressed later uses it to pick the device image.
        deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");

        PortfolioApp.getInstance().getApplicationComponent()
                .plus(new NotificationsModule(notificationFragment, deviceId))
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(DrawableUtils.getColor(this, R.color.status_color_activity_notification));
    }

    @Override
    public void onDialogResult(String tag, int responseDialog, Intent data) {
        // Switching on a null tag would throw a NullPointerException.
        switch (tag) {
            case "WARNING_NOTIFICATIONS":
                // User has clicked the submit button check to see if they checked the 'do not show again checkbox'
                if (responseDialog == R.id.bt_submit) {
                    // Assumes the dialog returns this map and contains the switch id; unboxing a
                    // missing entry would throw.
                    HashMap<Integer, Boolean> switchResults = (HashMap<Integer, Boolean>) data.getSerializableExtra("EXTRA_SWITCH_RESULTS");
                    boolean dontShowAgain = switchResults.get(R.id.sc_show_notification_note);
                    MFLogger.d(TAG, "onDialogFragmentResult WARNING_NOTIFICATIONS - switchResult: " + dontShowAgain);
                    SharedPreferencesHelper.getInstance()
                            .putBoolean("DO_NOT_SHOW_NOTIFICATION_WARNING_AGAIN", dontShowAgain);
                }
                // Any response to the warning, submit or not, ends the screen with RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            default:
                super.onDialogResult(tag, responseDialog, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        final SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance();
        // Just close since we no longer want the warning
        if (sharedPreferencesHelper.getBoolean("DO_NOT_SHOW_NOTIFICATION_WARNING_AGAIN", false)
                || !sharedPreferencesHelper.isChangedNotifications()) {
            setResult(Activity.RESULT_OK);
            super.onBackPressed();
        } else {
            //Show in app notification dialog, we never have hidden that warning
            AlertDialogFragment.Builder dialogBuilder = new AlertDialogFragment.Builder(R.layout.activity_notification_warning);
            dialogBuilder.setImage(R.id.iv_device_image, deviceId);
            dialogBuilder.addSwitch(R.id.sc_show_notification_note);
            dialogBuilder.addClickableView(R.id.bt_submit);
            // The tag must match the case in onDialogResult so the response closes this screen.
            dialogBuilder.show(getSupportFragmentManager(), "WARNING_NOTIFICATIONS");
        }
    }
}
