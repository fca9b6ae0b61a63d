package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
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

import com.emporioarmani.connected.R;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.DeviceFeaturesSupportActivity;
import com.solrerio.DeviceLinkHelper;
import com.solrerio.NotificationPrefs;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.manager.LoadDeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-page intro with a ViewPager. The submit button appears only on the last of tabCount pages.
 */
public class BaseGetStartActivity extends BaseConnectedActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public Button leftButton;
    public Button rightButton;
    public Button submitButton;
    public MFDeviceFamily deviceFamily;
    public int currentTab;
    public boolean startedFromMyDevices = false;

    /**
     * updateButtonsForPage treats index tabCount - 1 as the last page, so this must match the
     * number of fragments added.
     */
    public int tabCount = 3;

    public void onDataReady() {

    }

    public void setupTabs() {

    }

    /**
     * The extra makes the skip button only finish, without launching the dashboard.
     */
    public static void launchFromMyDevices(Context context) {
        Intent intent = new Intent(context, GetStartActivity.class);
        intent.putExtra("DEF_START_FROM_MY_DEVICES", true);
        context.startActivity(intent);
    }

    public void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        leftButton = (Button) findViewById(R.id.bt_left);
        rightButton = (Button) findViewById(R.id.bt_right);
        leftButton.setVisibility(View.GONE);
        submitButton = (Button) findViewById(R.id.bt_submit);
    }

    /**
     * onDataReady runs before setupTabs, so tab setup can use the data it prepares.
     */
    public final void initData() {
        onDataReady();
        setupTabs();
    }

    public final void setupListeners() {
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When launched from My Devices, finishing returns to that screen. Otherwise the
                // dashboard is opened first.
                if (!startedFromMyDevices) {
                    DashboardActivity.launch((Context) BaseGetStartActivity.this);
                }
                finish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeGetStart();
            }
        });
        // The first listener keeps the tab indicator following swipes. The second tracks the page
        // and toggles the buttons.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MFLogger.d(logTag, "onPageSelected() called with: position = [" + position + "]");
                currentTab = position;
                updateButtonsForPage(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Both branches end by finishing this screen after the features screen is launched.
     */
    public void completeGetStart() {
        if (!startedFromMyDevices) {
            DeviceFeaturesSupportActivity.launchFromMyDevices((Context) this, startedFromMyDevices);
        } else {
            DeviceFeaturesSupportActivity.launchFromSettings((Context) this);
        }
        finish();
    }

    /**
     * With no known device family, the intro is skipped and the dashboard opens directly.
     */
    public static void launchNextScreen(Context context) {
        MFDeviceFamily deviceFamily = DeviceHelper.getInstance()
                .getDeviceFamily();
        if (deviceFamily != null) {
            Intent intent = new Intent(context, GetStartActivity.class);
            context.startActivity(intent);
        } else {
            DashboardActivity.launch(context);
        }
    }

    public View createTabView(final int tabIconId) {
        // Inflated with a null parent, so the layout params of the root view are not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.view_getstart_tab_item, null);
        ImageView imgTitle = (ImageView) view.findViewById(R.id.tab_title);
        imgTitle.setImageResource(tabIconId);
        return view;
    }

    public void updateButtonsForPage(int currentPage) {
        // On the last page the tabs are hidden and the submit button is shown. On every other page
        // it is the reverse.
        if (currentPage == tabCount - 1) {
            submitButton.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
        } else {
            submitButton.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_start);
        NotificationPrefs.setEnabled(this, false);
        deviceFamily = DeviceHelper.getInstance()
                .getDeviceFamily();
        NotificationPrefs.setEnabled(this, false);
        if (getIntent() != null) {
            // currentTab defaults to 0 when no extra is given.
            currentTab = getIntent().getIntExtra("currentTab", 0);
            startedFromMyDevices = getIntent().getBooleanExtra("DEF_START_FROM_MY_DEVICES", false);
        }
        // The order matters: views are bound before listeners are set on them, and listeners are
        // set before initData builds the tabs.
        bindViews();
        setupListeners();
        initData();

        if (FossilBrand.isSupportedCustomLinkFeature()) {
            LoadDeviceManager.getInstance(PortfolioApp.getInstance()).clearTasks();
            DeviceLinkHelper.setCallbackCount(0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_get_start));
    }

    /**
     * Pager adapter backed by a plain list. The page count and positions follow the order of
     * addFragment calls.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }
    }
}
