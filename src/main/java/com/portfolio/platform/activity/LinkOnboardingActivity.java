package com.portfolio.platform.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrerio.BaseConnectedActivity;
import com.solrerio.LinkOnboardingFragment;
import com.solrerio.SharedPreferencesHelper;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.link.LinkActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Onboarding pager shown before linking a device. The right button skips to the last page, and on
 * the last page it starts the link flow and closes.
 */
public class LinkOnboardingActivity extends BaseConnectedActivity {
    public TabLayout tabLayout;
    public int currentTab;
    public ViewPager viewPager;
    public TextView rightButton;
    public Button submitButton;
    public ImageView leftButton;
    /**
     * Starts at 3 but setupViewPager resets it to 2 before any click or page change can read it,
     * so only the value 2 is ever used for last-page checks.
     */
    public int pageCount = 3;

    /**
     * Pager adapter backed by a plain list. Pages must be added before the adapter is set on the
     * ViewPager, because the page count is read from the list size.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Fragment shown at the given position
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        // Number of pages
        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }
    }

    /**
     * Order matters here. bindViews must run before setupListeners and setupViews because both
     * dereference the bound views. The "currentTab" extra must be read before setupTabs moves the
     * pager to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.emporioarmani.connected.R.layout.activity_notification_onboarding);
        // The shown flag is written as soon as the screen is created, even if the user leaves
        // without finishing.
        SharedPreferencesHelper.getInstance().putBoolean("NOTIFICATION_ONBOARDING_DID_SHOW", true);
        // The returned device family is discarded, so this call only has whatever side effect
        // getDeviceFamily itself has.
        DeviceIdentityUtils.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial());
        if (getIntent() != null) {
            // Defaults to page 0. A value of pageCount or more is passed straight to
            // setCurrentItem, which decides how to handle it.
            this.currentTab = getIntent().getIntExtra("currentTab", 0);
        }
        bindViews();
        setupListeners();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(com.emporioarmani.connected.R.color.status_color_activity_onboarding_notifications));
    }

    public void bindViews() {
        this.viewPager = (ViewPager) findViewById(com.emporioarmani.connected.R.id.viewpager);
        this.tabLayout = (TabLayout) findViewById(com.emporioarmani.connected.R.id.tabs);
        this.leftButton = (ImageView) findViewById(com.emporioarmani.connected.R.id.bt_left);
        this.rightButton = (TextView) findViewById(com.emporioarmani.connected.R.id.bt_right);
        this.submitButton = (Button) findViewById(com.emporioarmani.connected.R.id.bt_submit);
    }

    public final void setupViews() {
        setupViewPager();
        setupTabs();
    }

    public final void setupListeners() {
        this.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkOnboardingActivity.this.finish();
            }
        });
        this.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page (index 1 with two pages) this behaves like submit: it starts
                // LinkActivity and finishes.
                if (LinkOnboardingActivity.this.currentTab == LinkOnboardingActivity.this.pageCount - 1) {
                    LinkActivity.start(LinkOnboardingActivity.this, MFProfile.getInstance().getCurrentUser().getUserId(), PortfolioApp.getInstance().getActiveDeviceSerial());
                    LinkOnboardingActivity.this.finish();
                    return;
                }
                // Jump straight to the last page
                LinkOnboardingActivity.this.currentTab = LinkOnboardingActivity.this.pageCount - 1;
                // Shows submit and hides the tabs at once rather than waiting for the
                // page-selected callback, which updateButtonsForPage would otherwise apply.
                LinkOnboardingActivity.this.submitButton.setVisibility(View.VISIBLE);
                LinkOnboardingActivity.this.tabLayout.setVisibility(View.GONE);
                LinkOnboardingActivity.this.viewPager.setCurrentItem(LinkOnboardingActivity.this.currentTab);
            }
        });
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkOnboardingActivity.this.launchLinkAndFinish();
            }
        });
        // Keeps the tab indicator in step with swipes. The second listener below tracks currentTab
        // and the button state.
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Page selected
            @Override
            public void onPageSelected(int position) {
                // currentTab is kept equal to the pager position so the right button knows whether
                // it is on the last page.
                LinkOnboardingActivity.this.currentTab = position;
                LinkOnboardingActivity.this.updateButtonsForPage(LinkOnboardingActivity.this.currentTab);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Tab views are inflated without a parent, so their layout params come only from the TabLayout
     * they are attached to.
     */
    public View createTabView(int drawableID, boolean isCurrentPage) {
        View view = LayoutInflater.from(this).inflate(com.emporioarmani.connected.R.layout.view_getstart_tab_item, null);
        ((ImageView) view.findViewById(com.emporioarmani.connected.R.id.tab_title)).setImageResource(drawableID);
        view.setSelected(isCurrentPage);
        return view;
    }

    /**
     * Assumes exactly two tabs exist, which setupViewPager has just created from the two
     * fragments, so setupViewPager must run first. Only tab 0 starts selected, even when
     * currentTab is 1.
     */
    public void setupTabs() {
        this.tabLayout.getTabAt(0).setCustomView(createTabView(com.emporioarmani.connected.R.drawable.ic_start_tab, true));
        this.tabLayout.getTabAt(1).setCustomView(createTabView(com.emporioarmani.connected.R.drawable.ic_start_tab, false));
        this.viewPager.setCurrentItem(this.currentTab);
    }

    public void setupViewPager() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Must be set before setOffscreenPageLimit and before any last-page check. A limit of 2
        // keeps both pages in memory.
        this.pageCount = 2;
        adapter.addFragment(new LinkOnboardingFragment(1));
        adapter.addFragment(new LinkOnboardingFragment(2));
        this.viewPager.setAdapter(adapter);
        this.viewPager.setOffscreenPageLimit(this.pageCount);
        // setupWithViewPager rebuilds the tabs from the adapter, which is why setupTabs customizes
        // them only afterwards.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    public final void launchLinkAndFinish() {
        LinkActivity.start(this, MFProfile.getInstance().getCurrentUser().getUserId(), PortfolioApp.getInstance().getActiveDeviceSerial());
        finish();
    }

    /**
     * On the last page, submit replaces the tab indicator. On any other page the tabs are shown
     * and submit is hidden.
     */
    public void updateButtonsForPage(int page) {
        if (page == this.pageCount - 1) {
            this.submitButton.setVisibility(View.VISIBLE);
            this.tabLayout.setVisibility(View.GONE);
            return;
        }
        this.submitButton.setVisibility(View.GONE);
        this.tabLayout.setVisibility(View.VISIBLE);
    }
}
