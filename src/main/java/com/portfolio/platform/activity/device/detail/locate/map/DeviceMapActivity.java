package com.portfolio.platform.activity.device.detail.locate.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import android.support.v4.content.ContextCompat;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.DeviceLocateMapFragment;
import com.solrerio.DeviceMapPresenter;
import com.solrerio.DeviceMapPresenterModule;
import com.solrerio.DeviceModule;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;

import javax.inject.Inject;

/**
 * Hosts the map view of a device's location; the device id comes only from the launching intent
 * and is never saved separately.
 */
public class DeviceMapActivity extends BaseConnectedActivity {
    @Inject
    public DeviceMapPresenter presenter;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceMapActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.emporioarmani.connected.R.layout.base_activity);
        String deviceId = getIntent().getStringExtra("EXTRA_DEVICE_ID");
        // A restored fragment is reused so the presenter binds to the instance already on screen
        // instead of a duplicate.
        DeviceLocateMapFragment fragment = (DeviceLocateMapFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        if (fragment == null) {
            fragment = DeviceLocateMapFragment.newInstance(deviceId);
            addFragmentToContainer(fragment, "DeviceLocateMapFragment", com.evlaria.ble.R.id.content);
        }
        // The component must be created after the fragment exists, since the presenter module is
        // constructed from it.
        PortfolioApp.getInstance().getApplicationComponent().createDeviceMapComponent(new DeviceModule(deviceId), new DeviceMapPresenterModule(fragment)).inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The EA brand gets a black status bar here; every other brand uses the map-specific
        // status color.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
            applyBrandStatusBarColor(ContextCompat.getColor(PortfolioApp.getInstance(), com.emporioarmani.connected.R.color.black));
        } else {
            applyBrandStatusBarColor(ContextCompat.getColor(PortfolioApp.getInstance(), com.emporioarmani.connected.R.color.status_color_activity_device_map));
        }
    }
}
