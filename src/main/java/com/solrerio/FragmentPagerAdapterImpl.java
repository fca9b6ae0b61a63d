package com.solrerio;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentPagerAdapterImpl extends FragmentPagerAdapter {

    /**
     * The list is kept by reference, so changes to it change the page count and items.
     */
    public List<Fragment> fragments;

    public FragmentPagerAdapterImpl(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // Titles are zero-based; position 0 gives "Page 0".
        return "Page " + i;
    }
}
