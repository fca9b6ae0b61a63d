package com.portfolio.platform.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import butterknife.internal.Utils;
import com.portfolio.platform.view.CustomRecyclerViewPager;

/**
 * Binds the viewpager view into the fragment's viewPager field.
 */
public class LazyLoadingViewPagerFragment_ViewBinding<T extends LazyLoadingViewPagerFragment> implements Unbinder {
    public T target;

    public LazyLoadingViewPagerFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomRecyclerViewPager.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // Calling unbind a second time throws, since target is cleared by the first call.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.viewPager = null;
        this.target = null;
    }
}
