package com.portfolio.platform.fragment.goal;

import android.view.View;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.ViewFinder;
import com.portfolio.platform.view.VerticalViewPager;

public class PastGoalViewpagerFragment_ViewBinding<T extends PastGoalViewpagerFragment> implements Unbinder {
    public T target;

    public PastGoalViewpagerFragment_ViewBinding(T t, View view) {
        this.target = t;
        // The layout must contain a VerticalViewPager with this id, or binding fails.
        t.viewPager = ViewFinder.findRequiredViewAsType(view, R.id.viewpager, "field 'viewPager'", VerticalViewPager.class);
    }

    @Override
    public void unbind() {
        // Clearing target makes a second unbind() throw.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.viewPager = null;
        this.target = null;
    }
}
