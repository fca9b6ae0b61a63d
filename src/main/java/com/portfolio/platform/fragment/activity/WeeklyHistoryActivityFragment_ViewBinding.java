package com.portfolio.platform.fragment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import butterknife.internal.Utils;

/**
 * Binds the weekly header and three value/unit column pairs. The value/unit id suffixes Column1,
 * Column2 and Column3 map to lowest, average and highest, in that order.
 */
public class WeeklyHistoryActivityFragment_ViewBinding<T extends WeeklyHistoryActivityFragment> implements Unbinder {
    public T target;

    /**
     * Every view is required, so a layout missing any of these ids fails here rather than leaving
     * a null field.
     */
    public WeeklyHistoryActivityFragment_ViewBinding(T t, View view) {
        this.target = t;
        t.tvDateWeekName = Utils.findRequiredViewAsType(view, R.id.tv_date_week_name, "field 'tvDateWeekName'", TextView.class);
        t.tvDateWeekInfo = Utils.findRequiredViewAsType(view, R.id.tv_date_week_info, "field 'tvDateWeekInfo'", TextView.class);
        t.tvLowestValue = Utils.findRequiredViewAsType(view, R.id.textViewValueColumn1, "field 'tvLowestValue'", TextView.class);
        t.tvLowestUnit = Utils.findRequiredViewAsType(view, R.id.textViewUnitColumn1, "field 'tvLowestUnit'", TextView.class);
        t.tvAverageValue = Utils.findRequiredViewAsType(view, R.id.textViewValueColumn2, "field 'tvAverageValue'", TextView.class);
        t.tvAverageUnit = Utils.findRequiredViewAsType(view, R.id.textViewUnitColumn2, "field 'tvAverageUnit'", TextView.class);
        t.tvHighestValue = Utils.findRequiredViewAsType(view, R.id.textViewValueColumn3, "field 'tvHighestValue'", TextView.class);
        t.tvHighestUnit = Utils.findRequiredViewAsType(view, R.id.textViewUnitColumn3, "field 'tvHighestUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.tvDateWeekName = null;
        t.tvDateWeekInfo = null;
        t.tvLowestValue = null;
        t.tvLowestUnit = null;
        t.tvAverageValue = null;
        t.tvAverageUnit = null;
        t.tvHighestValue = null;
        t.tvHighestUnit = null;
        // Clearing target last means a failure part-way still leaves the fragment reachable for a
        // retry.
        this.target = null;
    }
}
