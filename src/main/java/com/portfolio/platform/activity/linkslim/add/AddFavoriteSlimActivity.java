package com.portfolio.platform.activity.linkslim.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solrerio.AddFavoriteSlimPresenter;
import com.solrerio.AddFavoriteSlimPresenterModule;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.DrawableUtils;
import com.solrerio.LinkSlimModule;
import com.solrerio.Preconditions2;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.ui.linkslim.add.AddFavoriteSlimFragment;

/**
 * Adds or edits a favorite mapping set for one device and is started for a result from a fragment.
 */
public class AddFavoriteSlimActivity extends BaseConnectedActivity {

    public AddFavoriteSlimPresenter presenter;
    public String deviceSerial;
    public FavoriteMappingSet mappingSet;

    /**
     * Both the serial and the set must be non-null; the checks run before the intent is started.
     */
    public static void start(Fragment fragment, FavoriteMappingSet set, String deviceSerial, Boolean isEdit, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), AddFavoriteSlimActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_EDIT_FAVORITE", isEdit);
        Preconditions2.checkNotNull(deviceSerial, "deviceSerial cannot be null!");
        bundle.putString("DEVICE_SERIAL", deviceSerial);
        Preconditions2.checkNotNull(set, "mappingSet cannot be null!");
        bundle.putParcelable("MAPPING_SET", set);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }


    public final void loadFromIntent() {
        Intent intent = getIntent();
        deviceSerial = intent.getStringExtra("DEVICE_SERIAL");
        mappingSet = intent.getParcelableExtra("MAPPING_SET");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.emporioarmani.connected.R.layout.base_activity);
        loadFromIntent();

        AddFavoriteSlimFragment addFavoriteFragment = (AddFavoriteSlimFragment) getSupportFragmentManager()
                .findFragmentById(com.evlaria.ble.R.id.content);

        if (addFavoriteFragment == null) {
            addFavoriteFragment = AddFavoriteSlimFragment.newInstance();
            addFragmentWithTag(addFavoriteFragment, AddFavoriteSlimFragment.TAG);
        }

        // Saved state overrides the intent values, so edits made to these fields survive
        // recreation.
        if (savedInstanceState != null) {
            deviceSerial = savedInstanceState.getString("DEVICE_SERIAL");
            mappingSet = savedInstanceState.getParcelable("MAPPING_SET");
        }

        // Create the presenter
        PortfolioApp.getInstance().getApplicationComponent().createAddFavoriteSlimComponent(new LinkSlimModule(deviceSerial), new
                AddFavoriteSlimPresenterModule(addFavoriteFragment, mappingSet)).inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(DrawableUtils.getColor(this, com.emporioarmani.connected.R.color.status_color_activity_link_devices_list));
    }

    /**
     * The fields are written before super so they are in the bundle passed back to onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("DEVICE_SERIAL", deviceSerial);
        outState.putParcelable("MAPPING_SET", mappingSet);
        super.onSaveInstanceState(outState);
    }
}
