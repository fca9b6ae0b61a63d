package com.portfolio.platform.activity.microapp.weather;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.emporioarmani.connected.R;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.WeatherModule;
import com.solrerio.WeatherPresenter;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.microapp.weather.WeatherSettings;
import com.portfolio.platform.ui.microapp.WeatherFragment;

import javax.inject.Inject;

/**
 * Same shape as CommuteActivity: requires "gesture" and "extraInfo" extras and keeps its settings
 * across recreation.
 */
public class WeatherActivity extends BaseConnectedActivity {

    @Inject
    public
    WeatherPresenter presenter;

    public WeatherFragment weatherFragment;

    public static void start(Fragment mContext, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mContext.getActivity(), WeatherActivity.class);
        intent.putExtras(bundle);
        mContext.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        // Reuses a fragment restored by the fragment manager so recreation does not stack a
        // duplicate.
        weatherFragment = (WeatherFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        if (weatherFragment == null) {
            weatherFragment = WeatherFragment.newInstance();
            addFragmentNoTag(weatherFragment, com.evlaria.ble.R.id.content);
        }

        Gesture gesture = (Gesture) getIntent().getExtras().getSerializable("gesture");
        String emuId = getIntent().getExtras().getString("extraInfo");
        // The module is constructed with the fragment resolved above, so injection must come after
        // that lookup.
        PortfolioApp.getInstance().getApplicationComponent().createWeatherComponent(
                new WeatherModule(weatherFragment, PortfolioApp.getInstance().getActiveDeviceSerial(), gesture, emuId)
        ).inject(this);
        // Settings are put back only on recreation, and only once the presenter has been injected.
        if (savedInstanceState != null) {
            presenter.setSettings((WeatherSettings) savedInstanceState.getParcelable("WEATHER_SETTING"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key must match the one read in onCreate, or restored settings come back null.
        outState.putParcelable("WEATHER_SETTING", presenter.getSettings());
        super.onSaveInstanceState(outState);
    }
}
