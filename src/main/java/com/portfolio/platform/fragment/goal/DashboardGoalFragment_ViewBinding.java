package com.portfolio.platform.fragment.goal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.ViewFinder;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.portfolio.platform.view.CustomPtrFrameLayout;

/**
 * Binds the dashboard views into the fragment's fields on construction; unbind() clears them again
 * so the fragment holds no stale view references.
 */
public class DashboardGoalFragment_ViewBinding<T extends DashboardGoalFragment> implements Unbinder {
    public T target;

    public DashboardGoalFragment_ViewBinding(T t, View view) {
        this.target = t;
        t.viewPager = ViewFinder.findViewAsType(view, R.id.vertical_view_pager, "field 'viewPager'", RecyclerViewPager.class);
        t.ivBtnAddGoal = ViewFinder.findViewAsType(view, R.id.iv_btn_add_goal, "field 'ivBtnAddGoal'", ImageView.class);
        t.pullToSyncLayout = ViewFinder.findViewAsType(view, R.id.pull_to_sync_layout, "field 'pullToSyncLayout'", CustomPtrFrameLayout.class);
        t.llNoGoalRegion = ViewFinder.findViewAsType(view, R.id.ll_no_goal_region, "field 'llNoGoalRegion'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // A second unbind() fails loudly here instead of silently nulling fields of a target that
        // was already released.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.viewPager = null;
        t.ivBtnAddGoal = null;
        t.pullToSyncLayout = null;
        t.llNoGoalRegion = null;
        this.target = null;
    }
}
