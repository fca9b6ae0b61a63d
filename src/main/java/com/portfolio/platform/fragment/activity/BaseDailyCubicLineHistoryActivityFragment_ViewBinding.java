package com.portfolio.platform.fragment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import butterknife.internal.Utils;

/**
 * Binds the fragment's eight text views from the inflated layout; each lookup is required, so a
 * missing id fails at bind time.
 */
public class BaseDailyCubicLineHistoryActivityFragment_ViewBinding<T extends BaseDailyCubicLineHistoryActivityFragment> implements Unbinder {
    public T target;

    public BaseDailyCubicLineHistoryActivityFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.tvDateName = Utils.findRequiredViewAsType(source, R.id.tv_date_name, "field 'tvDateName'", TextView.class);
        target.tvGoalReached = Utils.findRequiredViewAsType(source, R.id.tv_goal_reached, "field 'tvGoalReached'", TextView.class);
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
        } else {
            // Nulling the views drops the fragment's references to the old layout so it can be
            // collected.
            target.tvDateName = null;
            target.tvGoalReached = null;
            target.tvValue1 = null;
            target.tvUnit1 = null;
            target.tvValue2 = null;
            target.tvUnit2 = null;
            target.tvValue3 = null;
            target.tvUnit3 = null;
            this.target = null;
        }
    }
}
