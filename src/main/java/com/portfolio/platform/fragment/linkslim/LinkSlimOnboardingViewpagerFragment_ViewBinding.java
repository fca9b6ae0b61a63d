package com.portfolio.platform.fragment.linkslim;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.ViewFinder;

/**
 * All four views are required; a layout missing any of these ids fails when binding.
 */
public class LinkSlimOnboardingViewpagerFragment_ViewBinding<T extends LinkSlimOnboardingViewpagerFragment> implements Unbinder {
    public T target;

    public LinkSlimOnboardingViewpagerFragment_ViewBinding(T t, View view) {
        this.target = t;
        // The ids bt_submit, bt_left and bt_right map to start pairing, close and skip; the layout
        // ids say nothing about their roles.
        t.btnStartPairing = ViewFinder.findRequiredView(view, R.id.bt_submit, "field 'btnStartPairing'");
        t.btnClose = ViewFinder.findRequiredView(view, R.id.bt_left, "field 'btnClose'");
        t.btnSkip = ViewFinder.findRequiredView(view, R.id.bt_right, "field 'btnSkip'");
        t.viewPager = ViewFinder.findRequiredViewAsType(view, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // A second unbind() throws, because target is cleared on the first call.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.btnStartPairing = null;
        t.btnClose = null;
        t.btnSkip = null;
        t.viewPager = null;
        this.target = null;
    }
}
