package com.portfolio.platform.fragment.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import butterknife.internal.Utils;

/**
 * Sets the fragment's view fields from the inflated layout; each lookup fails at once if its id is
 * missing or has the wrong type.
 */
public class DailyHistoryActivityFragment_ViewBinding<T extends DailyHistoryActivityFragment> implements Unbinder {
    public T target;

    public DailyHistoryActivityFragment_ViewBinding(T target, View source) {
        this.target = target;

        // layoutRoot is the progress ring holder, the view the empty-to-data bounce animation
        // moves.
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.progress_ring_holder, "field 'layoutRoot'", LinearLayout.class);
        target.tvDateName = Utils.findRequiredViewAsType(source, R.id.tv_date_name, "field 'tvDateName'", TextView.class);
        target.tvAvgStepsByDate = Utils.findRequiredViewAsType(source, R.id.tv_avg_steps_by_date, "field 'tvAvgStepsByDate'", TextView.class);
        target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.textViewValueColumn1, "field 'tvValue1'", TextView.class);
        target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.textViewUnitColumn1, "field 'tvUnit1'", TextView.class);
        target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.textViewValueColumn2, "field 'tvValue2'", TextView.class);
        target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.textViewUnitColumn2, "field 'tvUnit2'", TextView.class);
        target.tvValue3 = Utils.findRequiredViewAsType(source, R.id.textViewValueColumn3, "field 'tvValue3'", TextView.class);
        target.tvUnit3 = Utils.findRequiredViewAsType(source, R.id.textViewUnitColumn3, "field 'tvUnit3'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Once these are null, a late receiver or delayed Runnable that touches these views
        // throws.
        target.layoutRoot = null;
        target.tvDateName = null;
        target.tvAvgStepsByDate = null;
        target.tvValue1 = null;
        target.tvUnit1 = null;
        target.tvValue2 = null;
        target.tvUnit2 = null;
        target.tvValue3 = null;
        target.tvUnit3 = null;

        this.target = null;
    }
}
