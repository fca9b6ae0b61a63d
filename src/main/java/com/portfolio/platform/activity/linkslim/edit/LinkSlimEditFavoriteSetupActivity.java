package com.portfolio.platform.activity.linkslim.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solrerio.BaseConnectedActivity;
import com.solrerio.DrawableUtils;
import com.solrerio.LinkMappingPresenter;
import com.solrerio.LinkSlimEditFavoriteSetupModule;
import com.solrerio.LinkSlimModule;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.ui.linkslim.main.LinkSlimEditFavoriteSetupFragment;

/**
 * Edits the favorite setup for one device serial, restoring the serial through the presenter.
 */
public class LinkSlimEditFavoriteSetupActivity extends BaseConnectedActivity {

    public LinkMappingPresenter presenter;

    /**
     * The serial is stored under "SERIAL", the key that onCreate and the saved state both use.
     */
    public static void start(Fragment fragment, String serial, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("SERIAL", serial);
        Intent intent = new Intent(fragment.getContext(), LinkSlimEditFavoriteSetupActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.emporioarmani.connected.R.layout.base_activity);

        if (getIntent() != null) {
            // The value is read and discarded; getExtras() is still dereferenced, so a missing
            // bundle throws here.
            getIntent().getExtras().getString("SERIAL");
        }

        LinkSlimEditFavoriteSetupFragment linkSlimMainFragment =
                (LinkSlimEditFavoriteSetupFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        if (linkSlimMainFragment == null) {
            linkSlimMainFragment = LinkSlimEditFavoriteSetupFragment.newInstance();
            addFragmentWithTag(linkSlimMainFragment, LinkSlimEditFavoriteSetupFragment.TAG);
        }

        // Create the presenter
        PortfolioApp.getInstance().getApplicationComponent().createLinkSlimEditFavoriteSetupComponent(new LinkSlimModule(getIntent().getExtras().getString("SERIAL")), new LinkSlimEditFavoriteSetupModule(linkSlimMainFragment)).inject(this);

        // The injected presenter must exist before this call, so the restore has to stay after
        // injection.
        if (savedInstanceState != null) {
            presenter.setDeviceSerial(savedInstanceState.getString("SERIAL"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(DrawableUtils.getColor(this, com.emporioarmani.connected.R.color.status_color_activity_linkslim_edit_favorite_setup));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The serial comes from the presenter, so it reflects any change made after launch.
        outState.putString("SERIAL", presenter.getDeviceSerial());
        super.onSaveInstanceState(outState);
    }

}
