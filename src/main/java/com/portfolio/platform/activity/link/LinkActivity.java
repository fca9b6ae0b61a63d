package com.portfolio.platform.activity.link;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrerio.BaseConnectedActivity;
import com.solrerio.LinkPresenter2;
import com.solrerio.LinkPresenterModule;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.ui.link.LinkFragment;

/**
 * Hosts the link screen; the fragment is found or added in the content container and a presenter
 * is injected for it.
 */
public class LinkActivity extends BaseConnectedActivity {

    public LinkPresenter2 presenter;

    /**
     * The device id is stored under the "USER_ID" key, which onCreate reads back under that same
     * key.
     */
    public static void start(Context context, String deviceId, String serial) {
        final Intent intent = new Intent(context, LinkActivity.class);
        final Bundle args = new Bundle();
        args.putString("USER_ID", deviceId);
        args.putString("SERIAL", serial);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.emporioarmani.connected.R.layout.base_activity);

        // getExtras() is dereferenced without a check, so starting this activity without the
        // extras from start() throws.
        String deviceId = getIntent().getExtras().getString("USER_ID");
        String serial = getIntent().getExtras().getString("SERIAL");
        LinkFragment mLinkFragment = (LinkFragment) getSupportFragmentManager()
                .findFragmentById(com.evlaria.ble.R.id.content);
        // After a configuration change the fragment manager restores the fragment, so a new one is
        // only added on first creation.
        if (mLinkFragment == null) {
            mLinkFragment = LinkFragment.newInstance(serial);
            addFragmentNoTag(mLinkFragment, com.evlaria.ble.R.id.content);
        }

        // Create the presenter
        PortfolioApp.getInstance().getApplicationComponent()
                .createLinkComponent(new LinkPresenterModule(mLinkFragment, deviceId, serial)).inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(com.emporioarmani.connected.R.color.status_color_activity_link));
    }
}
