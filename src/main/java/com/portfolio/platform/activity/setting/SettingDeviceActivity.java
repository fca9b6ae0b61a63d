package com.portfolio.platform.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.emporioarmani.connected.R;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.ResourceHelper;
import com.solrerio.SettingsAdapter;
import com.solrerio.AnalyticsTracker;
import com.solrerio.SharedPreferencesHelper;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.SettingsWrapper;
import com.portfolio.platform.model.VibrationStrength;

import java.util.ArrayList;
import java.util.List;

public class SettingDeviceActivity extends BaseConnectedActivity {
    public List<SettingsWrapper> settingsList;
    public RecyclerView settingsRecyclerView;
    public SettingsAdapter settingsAdapter;
    public int vibrationLevel;
    public String serialNumber;

    public void setupActionBar() {
        setTitle(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.device_settings));
        setupActionBar(true, getResources().getColor(R.color.actionbar_color_background), getResources().getColor(R.color.actionbar_color_title), R.drawable.ic_back_actionbar);
    }

    public final void initViews() {
        Intent intent = getIntent();
        // Defaults to -1 if the extra is missing; this is overwritten by loadSettings.
        this.vibrationLevel = intent.getIntExtra("VIBRATION", -1);
        this.serialNumber = intent.getStringExtra("SERIAL");
        this.settingsList = new ArrayList();
        this.settingsAdapter = new SettingsAdapter(this.settingsList);
        this.settingsRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_settings);
        this.settingsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.settingsRecyclerView.setAdapter(this.settingsAdapter);
        loadSettings();
    }

    public final void loadSettings() {
        // Cleared first because this runs again on every resume. Without the clear, rows would
        // pile up.
        this.settingsList.clear();
        // The stored value for the serial always overrides the VIBRATION extra read in initViews.
        // That extra is effectively unused once this runs.
        this.vibrationLevel = SharedPreferencesHelper.getInstance().getVibrationStrength(this.serialNumber);
        this.settingsList.add(SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_vibration_strength), VibrationStrength.getTitleVibrationFromLevel(this.vibrationLevel), new SettingsWrapper.ClickListener() {
            @Override
            public void onClick(SettingsWrapper model) {
                // Passes the level read at the last load; the listener reads the field at click
                // time.
                SettingVibrationStrengthActivity.start(SettingDeviceActivity.this, SettingDeviceActivity.this.vibrationLevel);
            }
        }));
        this.settingsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setupActionBar();
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance((Context) this).logEvent("Settings");
        applyBrandStatusBarColor(getResources().getColor(R.color.color_status_setting));
        // Null until initViews runs in onCreate. After that, each resume rebuilds the list so a
        // level changed elsewhere is shown.
        if (this.settingsList != null) {
            loadSettings();
        }
    }

    public static void start(Context context, int vibrationLevel, String serialNumber) {
        Intent intent = new Intent(context, SettingDeviceActivity.class);
        intent.putExtra("VIBRATION", vibrationLevel);
        intent.putExtra("SERIAL", serialNumber);
        context.startActivity(intent);
    }
}
