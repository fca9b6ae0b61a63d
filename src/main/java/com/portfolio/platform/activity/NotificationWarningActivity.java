/*
 * Shows a notice with a switch and, on submit, stores the switch state under a preference key and
 * closes.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.emporioarmani.connected.R;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.SharedPreferencesHelper;

/**
 * Tells the user that changed notification settings reach the watch at its next sync; the switch
 * stops the warning from showing again.
 */
public class NotificationWarningActivity extends BaseConnectedActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NotificationWarningActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_warning);
        // Final so the click listener can read the switch state at the moment submit is tapped.
        final SwitchCompat dontShowAgain = (SwitchCompat) findViewById(R.id.sc_show_notification_note);
        // Submit is the only path that writes the preference: leaving by back writes nothing, and
        // an unchecked switch writes false, which keeps the warning on.
        findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same key the notification screens read before warning.
                SharedPreferencesHelper.getInstance().putBoolean("DO_NOT_SHOW_NOTIFICATION_WARNING_AGAIN", dontShowAgain.isChecked());
                finish();
            }
        });
    }
}
