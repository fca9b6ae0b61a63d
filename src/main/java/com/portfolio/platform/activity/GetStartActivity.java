package com.portfolio.platform.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.emporioarmani.connected.R;
import com.solrerio.GetStartPageFragment;

public class GetStartActivity extends BaseGetStartActivity {

    @Override
    public void onDataReady() {
        // Every device family gets exactly two pages. SAM-type families get pages 1 and 2, and all
        // others get pages 3 and 4.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        switch (deviceFamily) {
            case DEVICE_FAMILY_SAM:
            case DEVICE_FAMILY_SE0:
            case DEVICE_FAMILY_SAM_MINI:
                tabCount = 2;
                fragmentAdapter.addFragment(new GetStartPageFragment(1));
                fragmentAdapter.addFragment(new GetStartPageFragment(2));
                break;
            default:
                tabCount = 2;
                fragmentAdapter.addFragment(new GetStartPageFragment(3));
                fragmentAdapter.addFragment(new GetStartPageFragment(4));
                break;
        }
        viewPager.setAdapter(fragmentAdapter);
        // The offscreen limit equals the page count, so both pages stay in memory while swiping.
        viewPager.setOffscreenPageLimit(tabCount);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void updateButtonsForPage(int pageNumber) {
        // On the last page (index tabCount - 1 = 1), the tab dots are replaced by the submit
        // button.
        if (pageNumber == tabCount - 1) {
            submitButton.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
        } else {
            submitButton.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setupTabs() {
        View tabView = createTabView(R.drawable.ic_start_tab);
        tabView.setSelected(true);
        // getTabAt returns null when the tab does not exist, for example before setupWithViewPager
        // has created the tabs.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null) {
            tab.setCustomView(tabView);
        }
        TabLayout.Tab tab2 = tabLayout.getTabAt(1);
        if (tab2 != null) {
            tab2.setCustomView(createTabView(R.drawable.ic_start_tab));
        }
        // This restores the saved page after the custom tab views are set.
        viewPager.setCurrentItem(currentTab);
    }
}
