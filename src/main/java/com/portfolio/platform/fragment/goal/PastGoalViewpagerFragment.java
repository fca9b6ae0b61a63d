package com.portfolio.platform.fragment.goal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.view.VerticalViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Vertical pager of past-goal pages; focusedPage and preFocusedPage track the page before and
 * after each swipe.
 */
public class PastGoalViewpagerFragment extends Fragment implements ViewPager.OnPageChangeListener {
    public static final String TAG = PastGoalViewpagerFragment.class.getSimpleName();
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public int focusedPage;
    public int preFocusedPage;
    public VerticalViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lazy_loading_view_pager_past_goal, container, false);
        ButterKnife.bind(this, view);
        initViews();
        setupViewPager();
        return view;
    }

    public void initViews() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drop the child fragment manager so a re-attached fragment starts with a fresh one
        try {
            // Reflection on a support library private field; if the field name changes, detaching
            // throws a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void setupViewPager() {
        this.viewPager.setAdapter(new PageAdapter(getChildFragmentManager()));
        this.viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Idle: the swipe has settled, so the current item is the newly focused page.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            this.focusedPage = this.viewPager.getCurrentItem();
            MFLogger.d(TAG, "Inside: onPageScrollStateChanged, preFocusedPage: " + this.preFocusedPage + ", focusedPage: " + this.focusedPage);
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            // Dragging: remember the page the swipe started from.
            this.preFocusedPage = this.focusedPage;
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    public class PageAdapter extends FragmentStatePagerAdapter {
        public PageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The pager shows exactly the fragments list; with an empty list it has no pages.
            return PastGoalViewpagerFragment.this.fragments.size();
        }

        // Each page takes half of the pager
        @Override
        public float getPageWidth(int position) {
            // Each page uses half the base size, so two pages are visible at once.
            return super.getPageWidth(position) * 0.5F;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions past the end return null instead of throwing.
            return position < PastGoalViewpagerFragment.this.fragments.size() ? PastGoalViewpagerFragment.this.fragments.get(position) : null;
        }

        // -2 makes the pager recreate every page on data change
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }
    }
}
