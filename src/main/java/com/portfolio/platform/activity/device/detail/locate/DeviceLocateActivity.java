package com.portfolio.platform.activity.device.detail.locate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrerio.BaseConnectedActivity;
import com.solrerio.DeviceLocatePresenter;
import com.solrerio.DeviceLocatePresenterModule;
import com.solrerio.DeviceLocateProximityFragment;
import com.solrerio.DeviceModule;
import com.portfolio.platform.PortfolioApp;

import javax.inject.Inject;

/**
 * Hosts the proximity locate screen for one device, whose id arrives as EXTRA_DEVICE_ID and is
 * passed to both the fragment and the injected component.
 */
public class DeviceLocateActivity extends BaseConnectedActivity {
    @Inject
    public DeviceLocatePresenter presenter;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceLocateActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.emporioarmani.connected.R.layout.base_activity);
        String deviceId = getIntent().getStringExtra("EXTRA_DEVICE_ID");
        // On recreation the fragment manager has already restored the fragment into the content
        // container, so it is reused rather than added twice.
        DeviceLocateProximityFragment fragment = (DeviceLocateProximityFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        if (fragment == null) {
            fragment = DeviceLocateProximityFragment.newInstance(deviceId);
            addFragmentToContainer(fragment, "DeviceLocateProximityFragment", com.evlaria.ble.R.id.content);
        }
        // Injection runs after the fragment lookup because the presenter module is built around
        // that exact fragment instance, new or restored.
        PortfolioApp.getInstance().getApplicationComponent().createDeviceLocateComponent(new DeviceModule(deviceId), new DeviceLocatePresenterModule(fragment)).inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(com.emporioarmani.connected.R.color.status_color_activity_device_locate));
    }
}
