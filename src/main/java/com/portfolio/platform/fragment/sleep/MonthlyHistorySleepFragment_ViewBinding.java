package com.portfolio.platform.fragment.sleep;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import butterknife.internal.Utils;

/**
 * Binds the sleep month summary views into the target fragment. Each view is required, so a
 * missing id or a view of another type fails at construction.
 */
public class MonthlyHistorySleepFragment_ViewBinding<T extends MonthlyHistorySleepFragment> implements Unbinder {
  public T target;

  public MonthlyHistorySleepFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMonthName = Utils.findRequiredViewAsType(source, R.id.tv_month_name, "field 'tvMonthName'", TextView.class);
    // The sleep delta field is bound to the view id named for steps, so the layout must keep that
    // id.
    target.tvMonthDeltaSleep = Utils.findRequiredViewAsType(source, R.id.tv_month_delta_steps, "field 'tvMonthDeltaSleep'", TextView.class);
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMonthName = null;
    target.tvMonthDeltaSleep = null;
    target.tvGoalMetUnit = null;
    target.tvGoalMetValue = null;
    target.tvAvgStepsUnit = null;
    target.tvAvgStepsValue = null;
    target.tvBestStreakUnit = null;
    target.tvBestStreakValue = null;

    this.target = null;
  }
}
