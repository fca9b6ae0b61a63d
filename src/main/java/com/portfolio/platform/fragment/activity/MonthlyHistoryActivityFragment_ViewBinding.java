package com.portfolio.platform.fragment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import butterknife.internal.Utils;

/**
 * It uses the same column ids as the daily layout, mapping goal met, average steps and best streak
 * onto columns 1 to 3.
 */
public class MonthlyHistoryActivityFragment_ViewBinding<T extends MonthlyHistoryActivityFragment> implements Unbinder {
    public T target;

    public MonthlyHistoryActivityFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tvMonthName = Utils.findRequiredViewAsType(source, R.id.tv_month_name, "field 'tvMonthName'", TextView.class);
        target.tvMonthDeltaSteps = Utils.findRequiredViewAsType(source, R.id.tv_month_delta_steps, "field 'tvMonthDeltaSteps'", TextView.class);
        target.tvGoalMetUnit = Utils.findRequiredViewAsType(source, R.id.textViewUnitColumn1, "field 'tvGoalMetUnit'", TextView.class);
        target.tvGoalMetValue = Utils.findRequiredViewAsType(source, R.id.textViewValueColumn1, "field 'tvGoalMetValue'", TextView.class);
        target.tvAvgStepsUnit = Utils.findRequiredViewAsType(source, R.id.textViewUnitColumn2, "field 'tvAvgStepsUnit'", TextView.class);
        target.tvAvgStepsValue = Utils.findRequiredViewAsType(source, R.id.textViewValueColumn2, "field 'tvAvgStepsValue'", TextView.class);
        target.tvBestStreakUnit = Utils.findRequiredViewAsType(source, R.id.textViewUnitColumn3, "field 'tvBestStreakUnit'", TextView.class);
        target.tvBestStreakValue = Utils.findRequiredViewAsType(source, R.id.textViewValueColumn3, "field 'tvBestStreakValue'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind is single-use; calling it again throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every bound view, so code that runs after unbind must not read these fields.
        target.tvMonthName = null;
        target.tvMonthDeltaSteps = null;
        target.tvGoalMetUnit = null;
        target.tvGoalMetValue = null;
        target.tvAvgStepsUnit = null;
        target.tvAvgStepsValue = null;
        target.tvBestStreakUnit = null;
        target.tvBestStreakValue = null;

        this.target = null;
    }
}
