package com.portfolio.platform.fragment.goal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.ViewFinder;

/**
 * Binds the eight header and column text views of the target fragment; unbind() clears them so the
 * fragment does not keep the view tree alive.
 */
public class MonthViewHistoryGoalFragment_ViewBinding<T extends MonthViewHistoryGoalFragment> implements Unbinder {
    public T target;

    /**
     * Every lookup is required, so the layout must contain all eight ids or construction fails.
     */
    public MonthViewHistoryGoalFragment_ViewBinding(T t, View view) {
        this.target = t;
        t.tvGoalTitle = ViewFinder.findRequiredViewAsType(view, R.id.tv_goal_title, "field 'tvGoalTitle'", TextView.class);
        t.tvGoalDate = ViewFinder.findRequiredViewAsType(view, R.id.tv_goal_date, "field 'tvGoalDate'", TextView.class);
        t.tvUnit1 = ViewFinder.findRequiredViewAsType(view, R.id.textViewUnitColumn1, "field 'tvUnit1'", TextView.class);
        t.tvUnit2 = ViewFinder.findRequiredViewAsType(view, R.id.textViewUnitColumn2, "field 'tvUnit2'", TextView.class);
        t.tvUnit3 = ViewFinder.findRequiredViewAsType(view, R.id.textViewUnitColumn3, "field 'tvUnit3'", TextView.class);
        t.tvValue1 = ViewFinder.findRequiredViewAsType(view, R.id.textViewValueColumn1, "field 'tvValue1'", TextView.class);
        t.tvValue2 = ViewFinder.findRequiredViewAsType(view, R.id.textViewValueColumn2, "field 'tvValue2'", TextView.class);
        t.tvValue3 = ViewFinder.findRequiredViewAsType(view, R.id.textViewValueColumn3, "field 'tvValue3'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind() throws, because target is cleared at the end of the first call.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.tvGoalTitle = null;
        t.tvGoalDate = null;
        t.tvUnit1 = null;
        t.tvUnit2 = null;
        t.tvUnit3 = null;
        t.tvValue1 = null;
        t.tvValue2 = null;
        t.tvValue3 = null;
        this.target = null;
    }
}
