package com.portfolio.platform.fragment.sleep;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import butterknife.internal.Utils;

/**
 * Binds the weekly sleep summary views onto the fragment's fields. One instance serves one target,
 * and unbind() may be called only once.
 */
public class WeeklyHistorySleepFragment_ViewBinding<T extends WeeklyHistorySleepFragment> implements Unbinder {
    public T target;

    public WeeklyHistorySleepFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Every view is required, so a layout without any one of these ids fails here at bind
        // time, not later when the field is first used.
        target.tvDateWeekName = Utils.findRequiredViewAsType(source, R.id.tv_date_week_name, "field 'tvDateWeekName'", TextView.class);
        target.tvDateWeekInfo = Utils.findRequiredViewAsType(source, R.id.tv_date_week_info, "field 'tvDateWeekInfo'", TextView.class);
        target.tvLowestValue = Utils.findRequiredViewAsType(source, R.id.textViewValueColumn1, "field 'tvLowestValue'", TextView.class);
        target.tvLowestUnit = Utils.findRequiredViewAsType(source, R.id.textViewUnitColumn1, "field 'tvLowestUnit'", TextView.class);
        target.tvAverageValue = Utils.findRequiredViewAsType(source, R.id.textViewValueColumn2, "field 'tvAverageValue'", TextView.class);
        target.tvAverageUnit = Utils.findRequiredViewAsType(source, R.id.textViewUnitColumn2, "field 'tvAverageUnit'", TextView.class);
        target.tvHighestValue = Utils.findRequiredViewAsType(source, R.id.textViewValueColumn3, "field 'tvHighestValue'", TextView.class);
        target.tvHighestUnit = Utils.findRequiredViewAsType(source, R.id.textViewUnitColumn3, "field 'tvHighestUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is nulled at the end of unbind(), so a second call is rejected below rather
        // than silently clearing nothing.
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
        this.target = null;
    }
}
