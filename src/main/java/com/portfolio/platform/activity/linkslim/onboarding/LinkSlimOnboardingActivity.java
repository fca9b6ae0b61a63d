package com.portfolio.platform.activity.linkslim.onboarding;

import android.os.Bundle;

import com.solrerio.BaseConnectedActivity;
import com.solrerio.DrawableUtils;
import com.solrerio.LinkSlimOnboardingModule;
import com.solrerio.LinkSlimOnboardingPresenter;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.fragment.linkslim.LinkSlimOnboardingViewpagerFragment;

/**
 * Hosts the onboarding view pager and injects its presenter.
 */
public class LinkSlimOnboardingActivity extends BaseConnectedActivity {

    public LinkSlimOnboardingPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.emporioarmani.connected.R.layout.base_activity);

        LinkSlimOnboardingViewpagerFragment linkSlimOnboardingViewpagerFragment =
                (LinkSlimOnboardingViewpagerFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        // A new pager fragment is only created on first launch; one restored after recreation is
        // reused.
        if (linkSlimOnboardingViewpagerFragment == null) {
            linkSlimOnboardingViewpagerFragment = LinkSlimOnboardingViewpagerFragment.newInstance();
            addFragmentWithTag(linkSlimOnboardingViewpagerFragment, LinkSlimOnboardingViewpagerFragment.TAG);
        }

        // Create the presenter
        PortfolioApp.getInstance().getApplicationComponent()
                .createLinkSlimOnboardingComponent(new LinkSlimOnboardingModule(linkSlimOnboardingViewpagerFragment)).inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(DrawableUtils.getColor(this, com.emporioarmani.connected.R.color.status_color_activity_linkslim_onboarding));
    }
}
