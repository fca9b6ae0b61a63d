package com.portfolio.platform.activity.microapp.commute;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.emporioarmani.connected.R;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.CommuteModule;
import com.solrerio.CommuteTimePresenter;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.microapp.CommuteTimeSettings;
import com.portfolio.platform.ui.microapp.CommuteFragment;

import javax.inject.Inject;

/**
 * Hosts a CommuteFragment and injects its presenter; the bundle passed to start must carry the
 * "gesture" and "extraInfo" extras read in onCreate.
 */
public class CommuteActivity extends BaseConnectedActivity {

    @Inject
    public CommuteTimePresenter presenter;

    public CommuteFragment commuteFragment;

    public static void start(Fragment mContext, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mContext.getActivity(), CommuteActivity.class);
        intent.putExtras(bundle);
        mContext.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        // After recreation the fragment manager has already restored the fragment, so it is reused
        // instead of building a second instance.
        commuteFragment = (CommuteFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        if (commuteFragment == null) {
            commuteFragment = CommuteFragment.newInstance();
            addFragmentNoTag(commuteFragment, com.evlaria.ble.R.id.content);
        }

        // getExtras() is null if start was given an empty bundle, and this line would then throw.
        Gesture gesture = (Gesture) getIntent().getExtras().getSerializable("gesture");
        String emuId = getIntent().getExtras().getString("extraInfo");
        // Injection runs after the fragment is resolved because the module is built with that
        // exact fragment instance.
        PortfolioApp.getInstance().getApplicationComponent().createCommuteComponent(
                new CommuteModule(this, commuteFragment, PortfolioApp.getInstance().getActiveDeviceSerial(), gesture, emuId)
        ).inject(this);
        // Restoring settings needs the injected presenter, so it has to follow inject; on a fresh
        // start there is nothing to restore.
        if (savedInstanceState != null) {
            presenter.setSettings((CommuteTimeSettings) savedInstanceState.getParcelable("COMMUTE_SETTINGS"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("COMMUTE_SETTINGS", presenter.getSettings());
        super.onSaveInstanceState(outState);
    }

}
