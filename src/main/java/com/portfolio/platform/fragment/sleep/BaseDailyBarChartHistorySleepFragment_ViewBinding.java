package com.portfolio.platform.fragment.sleep;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseDailyBarChartHistorySleepFragment_ViewBinding<T extends BaseDailyBarChartHistorySleepFragment> implements Unbinder {
    public T target;
    public View clickableView;

    public BaseDailyBarChartHistorySleepFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Required views are looked up by ID and assigned to the target's public fields. A missing
        // view makes the lookup fail at bind time.
        target.tvDateName = Utils.findRequiredViewAsType(source, R.id.tv_date_name, "field 'tvDateName'", TextView.class);
        target.tvSleepDurationTotal = Utils.findRequiredViewAsType(source, R.id.tv_sleep_duration_total, "field 'tvSleepDurationTotal'", TextView.class);
        // This one view is both a bound field and the click source for addEditSleepSession. It is
        // kept in clickableView so that unbind can remove the listener.
        View view = Utils.findRequiredView(source, R.id.rl_sleep_duration_total, "field 'rlSleepDurationTotal' and method" +
                " 'addEditSleepSession'");
        target.rlSleepDurationTotal = Utils.castView(view, R.id.rl_sleep_duration_total, "field 'rlSleepDurationTotal'", RelativeLayout.class);
        clickableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addEditSleepSession(clickedView);
            }
        });
        target.tvSleepDuration = Utils.findRequiredViewAsType(source, R.id.tv_sleep_duration, "field 'tvSleepDuration'", TextView.class);
        target.tvSleepDurationDetail = Utils.findRequiredViewAsType(source, R.id.tv_sleep_duration_detail,
                "field 'tvSleepDurationDetail'", TextView.class);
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
        // Unbinding twice is rejected, because target is nulled at the end of the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvDateName = null;
        target.tvSleepDurationTotal = null;
        target.rlSleepDurationTotal = null;
        target.tvSleepDuration = null;
        target.tvSleepDurationDetail = null;
        target.tvValue1 = null;
        target.tvUnit1 = null;
        target.tvValue2 = null;
        target.tvUnit2 = null;
        target.tvValue3 = null;
        target.tvUnit3 = null;

        // Removing the listener stops the view from holding the fragment through the anonymous
        // click handler after the fields are cleared.
        clickableView.setOnClickListener(null);
        clickableView = null;

        this.target = null;
    }
}
