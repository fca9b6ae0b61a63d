package com.portfolio.platform.activity.linkslim.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.solrerio.ActionMappingPresenter;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.DrawableUtils;
import com.solrerio.LinkSlimModule;
import com.solrerio.LinkSlimSelectFeatureFragment;
import com.solrerio.SelectFeatureSlimModule;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.portfolio.platform.PortfolioApp;

import java.util.ArrayList;

/**
 * Selects a feature for one mapping and device serial; the mapping list, mapping and serial are
 * kept across recreation.
 */
public class SelectFeatureSlimActivity extends BaseConnectedActivity {

    public ActionMappingPresenter presenter;
    public Mapping mapping;
    public String deviceSerial;

    public static void start(Activity activity, Mapping linkMapping, String deviceSerial) {
        Intent intent = new Intent(activity, SelectFeatureSlimActivity.class);
        intent.putExtra("MAPPING", linkMapping);
        intent.putExtra("DEVICE_SERIAL", deviceSerial);
        // This static flag is set to true here and is never reset in this class, so later launches
        // also pass true.
        anotherFeature = true;
        activity.startActivity(intent);
    }

    public final void loadFromIntent() {
        Intent intent = getIntent();
        mapping = intent.getParcelableExtra("MAPPING");
        deviceSerial = intent.getStringExtra("DEVICE_SERIAL");
    }

    /**
     * Being static, the flag lives in the process and not in the intent, so it resets to false
     * after the process restarts.
     */
    public static boolean anotherFeature = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.emporioarmani.connected.R.layout.base_activity);

        loadFromIntent();

        LinkSlimSelectFeatureFragment linkSlimSelectFeatureFragment =
                (LinkSlimSelectFeatureFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        if (linkSlimSelectFeatureFragment == null) {
            linkSlimSelectFeatureFragment =
                    LinkSlimSelectFeatureFragment.newInstance();
            // The flag is only passed to newly made fragments; a restored fragment keeps the
            // arguments it was created with.
            android.os.Bundle args = new android.os.Bundle();
            args.putBoolean("another_feature", anotherFeature);
            linkSlimSelectFeatureFragment.setArguments(args);
            addFragmentWithTag(linkSlimSelectFeatureFragment, LinkSlimSelectFeatureFragment.TAG);
        }

        // Create the presenter
        PortfolioApp.getInstance().getApplicationComponent().createSelectFeatureSlimComponent(new LinkSlimModule(deviceSerial), new
                SelectFeatureSlimModule(linkSlimSelectFeatureFragment, mapping)).inject(this);

        // This runs after injection because it writes to the presenter, which overrides the values
        // loaded from the intent.
        if (savedInstanceState != null) {
            presenter.setMapping(savedInstanceState.getParcelable("MAPPING"));
            presenter.setDeviceSerial(savedInstanceState.getString("DEVICE_SERIAL"));
            presenter.setMappingList(savedInstanceState.getParcelableArrayList("LIST_LINK_MAPPING"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(DrawableUtils.getColor(this, com.emporioarmani.connected.R.color.status_color_activity_select_feature));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("MAPPING", presenter.getCurrentMapping());
        outState.putString("DEVICE_SERIAL", presenter.getSerialNumber());
        // The cast assumes the presenter's list is an ArrayList of parcelables; any other list
        // type makes this cast throw.
        outState.putParcelableArrayList("LIST_LINK_MAPPING", (ArrayList<? extends Parcelable>) presenter.getMappingList());
        super.onSaveInstanceState(outState);
    }
}
