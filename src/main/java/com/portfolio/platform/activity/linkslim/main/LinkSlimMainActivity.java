package com.portfolio.platform.activity.linkslim.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.FavoriteMappingPresenter;
import com.solrerio.LinkSlimEditFavoriteSetupModule;
import com.solrerio.LinkSlimMainModule;
import com.solrerio.LinkSlimModule;
import com.solrerio.LinkSlimOnboardingModule;
import com.solrerio.LinkSlimSelectFeatureFragment;
import com.solrerio.SelectFeatureSlimModule;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.fragment.linkslim.LinkSlimOnboardingViewpagerFragment;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.ui.linkslim.main.LinkSlimEditFavoriteSetupFragment;
import com.portfolio.platform.ui.linkslim.main.LinkSlimMainFragment;

/**
 * Hosts the main screen, holding only its fragment; the graph builds the fragment's presenter.
 */
public class LinkSlimMainActivity extends BaseConnectedActivity {

    public FavoriteMappingPresenter presenter;

    /**
     * The serial is placed under "SERIAL", where onCreate reads it for the graph.
     */
    public static void start(Context context, String serial) {
        Bundle bundle = new Bundle();
        bundle.putString("SERIAL", serial);
        Intent intent = new Intent(context, LinkSlimMainActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.emporioarmani.connected.R.layout.base_activity);

        LinkSlimMainFragment linkSlimMainFragment =
                (LinkSlimMainFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        // A fragment restored by the fragment manager is reused; otherwise a new one is added
        // under its tag.
        if (linkSlimMainFragment == null) {
            linkSlimMainFragment = LinkSlimMainFragment.newInstance();
            addFragmentWithTag(linkSlimMainFragment, LinkSlimMainFragment.TAG);
        }

        // Only the favorites page is shown here; the other pages' modules get unshown fragments.
        PortfolioApp.getInstance().getApplicationComponent().createLinkSlimMainComponent(new LinkSlimModule(getIntent().getStringExtra("SERIAL")),
                new LinkSlimMainModule(linkSlimMainFragment), new SelectFeatureSlimModule(LinkSlimSelectFeatureFragment.newInstance(), new Mapping(Gesture.SAM_BT1_PRESSED, FeatureLink.ACTIVITY.getLinkAction())),
                new LinkSlimEditFavoriteSetupModule(LinkSlimEditFavoriteSetupFragment.newInstance()), new LinkSlimOnboardingModule(LinkSlimOnboardingViewpagerFragment.newInstance())).inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
