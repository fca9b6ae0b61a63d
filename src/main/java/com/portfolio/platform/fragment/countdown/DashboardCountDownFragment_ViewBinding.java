package com.portfolio.platform.fragment.countdown;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.ViewFinder;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.portfolio.platform.view.CustomPtrFrameLayout;

public class DashboardCountDownFragment_ViewBinding<T extends DashboardCountDownFragment> implements Unbinder {
    public T target;

    /**
     * Fails at bind time if any listed view is missing from the layout or has a different type.
     */
    public DashboardCountDownFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.vertical_view_pager, "field 'viewPager'", RecyclerViewPager.class);
        target.ivBtnAddCountDown = ViewFinder.findRequiredViewAsType(source, R.id.iv_btn_add_count_down, "field 'ivBtnAddCountDown'", ImageView.class);
        target.pullToSyncLayout = ViewFinder.findRequiredViewAsType(source, R.id.pull_to_sync_layout, "field 'pullToSyncLayout'", CustomPtrFrameLayout.class);
        target.llNoCountDownRegion = ViewFinder.findRequiredViewAsType(source, R.id.ll_no_count_down_region, "field 'llNoCountDownRegion'", RelativeLayout.class);
        target.tvAddCountdownTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_add_countdown_title, "field 'tvAddCountdownTitle'", TextView.class);
        target.tvAddCountdownDescription = ViewFinder.findRequiredViewAsType(source, R.id.tv_add_countdown_description, "field 'tvAddCountdownDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice is an error. The first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Drops the view references so the retained fragment does not hold on to a destroyed view
        // hierarchy.
        target.viewPager = null;
        target.ivBtnAddCountDown = null;
        target.pullToSyncLayout = null;
        target.llNoCountDownRegion = null;
        target.tvAddCountdownTitle = null;
        target.tvAddCountdownDescription = null;

        this.target = null;
    }
}
