package com.portfolio.platform.activity.alarm.main;

import android.support.v4.content.ContextCompat;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solrerio.AlarmMainFragment;
import com.solrerio.AlarmMainModule;
import com.solrerio.AlarmMainPresenter;
import com.solrerio.BaseConnectedActivity;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Hosts the alarm fragment and restores presenter state across recreation.
 */
public class AlarmMainActivity extends BaseConnectedActivity {
    @Inject
    public AlarmMainPresenter alarmPresenter;

    public static void start(Fragment fragment, Gesture gesture, String deviceId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), AlarmMainActivity.class);
        intent.putExtra("gesture", gesture);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.emporioarmani.connected.R.layout.base_activity);
        // A missing gesture extra falls back to Gesture.NONE so the module and fragment always get
        // a value.
        String deviceId = getIntent().getStringExtra("EXTRA_DEVICE_ID");
        Gesture gesture = (Gesture) getIntent().getSerializableExtra("gesture");
        if (gesture == null) {
            gesture = Gesture.NONE;
        }
        // After recreation the fragment manager has already restored the fragment, so a new one is
        // made only when none is found.
        AlarmMainFragment alarmMainFragment = (AlarmMainFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        if (alarmMainFragment == null) {
            alarmMainFragment = AlarmMainFragment.newInstance();
            Bundle bundle = new Bundle();
            // The fragment gets the gesture as its int value, while the module gets the enum
            // itself.
            bundle.putInt("gesture", gesture.getValue());
            alarmMainFragment.setArguments(bundle);
            addFragmentToContainer(alarmMainFragment, "AlarmMainFragment", com.evlaria.ble.R.id.content);
        }
        // Injection must come before the saved-state block, which uses alarmPresenter.
        PortfolioApp.getInstance().getApplicationComponent().createAlarmMainComponent(new AlarmMainModule(alarmMainFragment, deviceId, gesture)).inject(this);
        // Saved state overrides what the module was built with from the intent, keeping edits
        // across rotation.
        if (savedInstanceState != null) {
            this.alarmPresenter.setAlarms(savedInstanceState.getParcelableArrayList("STATE_ALARMS"));
            this.alarmPresenter.setDeviceId(savedInstanceState.getString("STATE_DEVICE_ID"));
            this.alarmPresenter.setGesture((Gesture) savedInstanceState.getSerializable("gesture"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(ContextCompat.getColor(this, com.emporioarmani.connected.R.color.status_color_activity_alarm_dashboard));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The cast assumes getAlarms returns an ArrayList; another List type would throw
        // ClassCastException here.
        outState.putParcelableArrayList("STATE_ALARMS", (ArrayList) this.alarmPresenter.getAlarms());
        outState.putString("STATE_DEVICE_ID", this.alarmPresenter.getDeviceId());
        outState.putSerializable("gesture", this.alarmPresenter.getGesture());
        // State is written before calling super, under the same keys onCreate reads back.
        super.onSaveInstanceState(outState);
    }
}
