/*
 * Reads the device id, the alarm list and an optional alarm from the intent, makes sure an
 * AlarmSetFragment sits in the content container, and builds the alarm-set component from them,
 * which injects the presenter into this activity. The caller gets the result through
 * startActivityForResult with its own request code.
 */
package com.portfolio.platform.activity.alarm.set;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.portfolio.platform.PortfolioApp;
import com.solrerio.AlarmEntry;
import com.solrerio.AlarmSetFragment;
import com.solrerio.AlarmSetPresenter;
import com.solrerio.BaseConnectedActivity;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Hosts the screen that adds an alarm (no EXTRA_ALARM) or edits one, among the user's alarms.
 */
public class AlarmSetActivity extends BaseConnectedActivity {
    @Inject
    public AlarmSetPresenter presenter;

    /**
     * alarm may be null to add a new one; the whole list travels with it either way.
     */
    public static void start(Fragment fragment, String deviceId, ArrayList<Alarm> alarms, Alarm alarm, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), AlarmSetActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        intent.putParcelableArrayListExtra("EXTRA_ALARMS", alarms);
        intent.putExtra("EXTRA_ALARM", alarm);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.emporioarmani.connected.R.layout.base_activity);
        String deviceId = getIntent().getStringExtra("EXTRA_DEVICE_ID");
        ArrayList<Alarm> alarms = getIntent().getParcelableArrayListExtra("EXTRA_ALARMS");
        // A missing list becomes empty, so the entry never carries null.
        if (alarms == null) {
            alarms = new ArrayList<>();
        }
        Alarm alarm = getIntent().getParcelableExtra("EXTRA_ALARM");
        // After recreation the fragment manager already holds the fragment; reusing it avoids
        // adding a second one.
        AlarmSetFragment fragment = (AlarmSetFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        if (fragment == null) {
            fragment = AlarmSetFragment.newInstance();
            addFragmentNoTag(fragment, com.evlaria.ble.R.id.content);
        }
        // Comes last because the entry needs the fragment; presenter stays null until this line
        // runs.
        PortfolioApp.getInstance().getApplicationComponent().createAlarmSetComponent(new AlarmEntry(fragment, deviceId, alarms, alarm)).inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than once in onCreate.
        applyBrandStatusBarColor(ContextCompat.getColor(this, com.emporioarmani.connected.R.color.status_color_activity_alarm_dashboard));
    }
}
