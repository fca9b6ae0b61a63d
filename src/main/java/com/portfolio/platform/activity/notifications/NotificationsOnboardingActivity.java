package com.portfolio.platform.activity.notifications;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.BaseConnectedActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import com.solrerio.NotificationOnboardingFragment;
import com.solrerio.PreferenceUtils;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-page notification onboarding whose page content depends on the active device's family.
 */
public class NotificationsOnboardingActivity extends BaseConnectedActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public View backButton, skipButton;
    public Button submitButton;
    /**
     * tabCount must equal the number of pages added, since updateButtons treats tabCount - 1 as
     * the last page.
     */
    public int tabCount = 3, selectedTab;

    public MFDeviceFamily deviceFamily;

    public static void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), NotificationsOnboardingActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    public void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        backButton = (ImageView) findViewById(R.id.bt_left);
        skipButton = (TextView) findViewById(R.id.bt_right);
        submitButton = (Button) findViewById(R.id.bt_submit);
    }

    public final void setupViews() {
        setupViewPager();
        setupTabs();
    }

    public void applyStatusColor() {
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_onboarding_notifications));
    }

    public final void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.setNotificationOnboardingDidShow(NotificationsOnboardingActivity.this, true);
                // Skip ends with result code 1 rather than RESULT_OK so the caller can tell
                // skipping apart from finishing.
                setResult(1);
                finish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.setNotificationOnboardingDidShow(NotificationsOnboardingActivity.this, true);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        // The first listener keeps the tab strip in step with swipes; the second shows the submit
        // button on the last page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectedTab = position;
                updateButtons(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setupTabs() {
        // Only indices 0 to 2 exist, so changing the page count means changing these lines as
        // well.
        tabLayout.getTabAt(0).setCustomView(createTabView(R.drawable.ic_start_tab, true));
        tabLayout.getTabAt(1).setCustomView(createTabView(R.drawable.ic_start_tab, false));
        tabLayout.getTabAt(2).setCustomView(createTabView(R.drawable.ic_start_tab, false));
        // Moves to the tab requested through "currentTab"; onPageSelected, not this setup code,
        // then updates the buttons.
        viewPager.setCurrentItem(selectedTab);
    }

    public void setupViewPager() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // SAM devices get pages 1, 2, 3 and every other family gets 4, 5, 3, so both share the
        // final page.
        if (deviceFamily == MFDeviceFamily.DEVICE_FAMILY_SAM) {
            tabCount = 3;
            adapter.addFragment(new NotificationOnboardingFragment(1));
            adapter.addFragment(new NotificationOnboardingFragment(2));
            adapter.addFragment(new NotificationOnboardingFragment(3));
        } else {
            tabCount = 3;
            adapter.addFragment(new NotificationOnboardingFragment(4));
            adapter.addFragment(new NotificationOnboardingFragment(5));
            adapter.addFragment(new NotificationOnboardingFragment(3));
        }
        viewPager.setAdapter(adapter);
        // With the limit equal to the page count, every page stays alive and none is rebuilt while
        // swiping.
        viewPager.setOffscreenPageLimit(tabCount);
        // setupWithViewPager recreates the tabs from the adapter, so setupTabs must run after
        // this.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void updateButtons(int position) {
        if (position == tabCount - 1) {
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
        setContentView(R.layout.activity_notification_onboarding);
        // Marked as shown as soon as it opens, so leaving with back also counts as having seen it.
        PreferenceUtils.setNotificationOnboardingDidShow(this, true);
        // The device family is read before setupViews because it decides which pages are added.
        deviceFamily = DeviceIdentityUtils.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial());
        if (getIntent() != null) {
            selectedTab = getIntent().getIntExtra("currentTab", 0);
            // The result is discarded, so the gesture extra has no effect here.
            Gesture.fromInt(getIntent().getIntExtra("key_gesture", Gesture.NONE.getValue()));
        }
        // Views must be found before listeners are bound, and listeners bound before the current
        // page is set.
        initViews();
        bindListeners();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyStatusColor();
    }

    public View createTabView(int imageSource, boolean selected) {
        // Inflated with no parent, so layout params in the item's root are not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.view_getstart_tab_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_title);
        imageView.setImageResource(imageSource);
        view.setSelected(selected);
        return view;
    }

    /**
     * Pages are kept in insertion order; the position passed to getItem must be below the number
     * of added fragments.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment f) {
            fragments.add(f);
        }

    }
}
