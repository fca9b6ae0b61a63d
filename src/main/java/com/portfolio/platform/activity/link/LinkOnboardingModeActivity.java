package com.portfolio.platform.activity.link;

import android.os.Bundle;

import com.solrerio.BaseConnectedActivity;
import com.solrerio.LinkOnboardingModeModule;
import com.solrerio.LinkOnboardingModePresenter;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.ui.link.LinkOnboardingModeFragment;

/**
 * Shows link onboarding for one serial and link mode, both taken from the launching intent.
 */
public class LinkOnboardingModeActivity extends BaseConnectedActivity {

    public LinkOnboardingModePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.emporioarmani.connected.R.layout.base_activity);
        // These defaults apply only when there is no intent; with an intent lacking the extras,
        // both values become null.
        String serial = "";
        LinkMode linkMode = LinkMode.RING_PHONE;
        if (getIntent() != null) {
            serial = getIntent().getStringExtra("SERIAL");
            linkMode = (LinkMode) getIntent().getSerializableExtra("LINK_MODE");
        }
        LinkOnboardingModeFragment mLinkOnboardingModeFragment = (LinkOnboardingModeFragment) getSupportFragmentManager()
                .findFragmentById(com.evlaria.ble.R.id.content);
        // A fragment restored by the fragment manager is reused; a new one is only created when
        // none exists in the content container.
        if (mLinkOnboardingModeFragment == null) {
            mLinkOnboardingModeFragment = LinkOnboardingModeFragment.newInstance(serial, linkMode);
            addFragmentNoTag(mLinkOnboardingModeFragment, com.evlaria.ble.R.id.content);
        }

        // Create the presenter
        PortfolioApp.getInstance().getApplicationComponent()
                .createLinkOnboardingModeComponent(new LinkOnboardingModeModule(mLinkOnboardingModeFragment, serial, linkMode))
                .inject(this);
    }


}
