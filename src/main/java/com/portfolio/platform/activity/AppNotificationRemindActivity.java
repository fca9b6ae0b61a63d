package com.portfolio.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.AnalyticsTracker;
import com.solrerio.BaseConnectedActivity;
import com.evlaria.frameworks.common.enums.Gesture;

/**
 * Informational screen shown from the app list; the OK button just closes it.
 */
public class AppNotificationRemindActivity extends BaseConnectedActivity implements View.OnClickListener {

    public Button btnOk;

    public static void start(Activity activity, Gesture gesture) {
        Intent intent = new Intent(activity, AppNotificationRemindActivity.class);
        intent.putExtra("key_gesture", gesture.getValue());
        // Forwards results to the starting activity's caller, as in AppActivity.startWithGesture.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_notification_remind);
        // Must run after setContentView so btnOk can be found; setupListeners depends on it.
        ButterKnife.bind(this);
        setupListeners();
    }

    public final void setupListeners() {
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_contact_email_remind));
        AnalyticsTracker.getInstance(this).trackScreen("Notification_Remind");
    }
}
