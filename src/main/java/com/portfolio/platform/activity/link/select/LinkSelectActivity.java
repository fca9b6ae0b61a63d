package com.portfolio.platform.activity.link.select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrerio.BaseConnectedActivity;
import com.solrerio.LinkSelectFragment;
import com.solrerio.LinkSelectModule;
import com.solrerio.LinkSlimEditPresenter;
import com.solrerio.LinkSlimSelectFeatureFragment;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.portfolio.platform.PortfolioApp;

/**
 * Hosts the link select screen for one mapping and device serial, which are passed through to the
 * presenter module.
 */
public class LinkSelectActivity extends BaseConnectedActivity {

    public LinkSlimEditPresenter presenter;

    public static void start(Context context, Mapping mapping, String serial) {
        Intent intent = new Intent(context, LinkSelectActivity.class);
        intent.putExtra("EXTRA_MAPPING", mapping);
        // The serial goes under "EXTRA_DEVICE_ID"; onCreate reads it back under that same key.
        intent.putExtra("EXTRA_DEVICE_ID", serial);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.emporioarmani.connected.R.layout.base_activity);
        LinkSelectFragment mLinkSelectFragment = (LinkSelectFragment) getSupportFragmentManager()
                .findFragmentById(com.evlaria.ble.R.id.content);
        // The fragment is added by tag; a restored fragment is only found again if it sits in the
        // content container.
        if (mLinkSelectFragment == null) {
            mLinkSelectFragment = LinkSelectFragment.newInstance();
            addFragmentWithTag(mLinkSelectFragment, LinkSlimSelectFeatureFragment.TAG);
        }

        Intent intent = getIntent();
        // These values are read on every creation, including recreation, because no saved state is
        // kept here.
        Mapping mapping = intent.getParcelableExtra("EXTRA_MAPPING");
        String serial = intent.getStringExtra("EXTRA_DEVICE_ID");
        // Create the presenter
        PortfolioApp.getInstance().getApplicationComponent()
                .createLinkSelectComponent(new LinkSelectModule(mLinkSelectFragment, mapping, serial)).inject(this);
    }


}
