package com.portfolio.platform.fragment.sleep;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import butterknife.internal.Utils;

/**
 * Binds the fragment's view fields from the inflated layout by id; each lookup names its field so
 * a missing view can be reported.
 */
public class DailyHistorySleepFragment_ViewBinding<T extends DailyHistorySleepFragment> implements Unbinder {
    public T target;

    public DailyHistorySleepFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.progress_ring_holder, "field 'layoutRoot'", LinearLayout.class);
        target.tvDateName = Utils.findRequiredViewAsType(source, R.id.tv_date_name, "field 'tvDateName'", TextView.class);
        target.tvLastSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_avg_sleep_time_by_date, "field 'tvLastSleepTime'", TextView.class);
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
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.layoutRoot = null;
        target.tvDateName = null;
        target.tvLastSleepTime = null;
        target.tvValue1 = null;
        target.tvUnit1 = null;
        target.tvValue2 = null;
        target.tvUnit2 = null;
        target.tvValue3 = null;
        target.tvUnit3 = null;
        this.target = null;
    }
}
