package com.portfolio.platform.fragment.goal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.DebouncingClickListener;
import com.solrerio.ViewFinder;

/**
 * Besides the views, this binding owns the click listener on the set-mapping button, which
 * unbind() must detach.
 */
public class DayViewHistoryFragment_ViewBinding<T extends DayViewHistoryFragment> implements Unbinder {
    public T target;
    public View setMappingButton;

    public DayViewHistoryFragment_ViewBinding(final T t, View view) {
        this.target = t;
        t.tvGoalTitle = ViewFinder.findViewAsType(view, R.id.tv_goal_title, "field 'tvGoalTitle'", TextView.class);
        t.tvGoalDate = ViewFinder.findViewAsType(view, R.id.tv_goal_date, "field 'tvGoalDate'", TextView.class);
        t.llContainerSetToWatch = ViewFinder.findView(view, R.id.ll_container_set_to_watch, "field 'llContainerSetToWatch'");
        // The button is reached through the same view variable, and the reference is kept only so
        // unbind() can clear its listener.
        view = ViewFinder.findView(view, R.id.btn_set_mapping, "method 'setMappingClicked'");
        this.setMappingButton = view;
        // The debouncing listener keeps rapid taps from starting the assign screen more than once.
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                t.setMappingClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.tvGoalTitle = null;
        t.tvGoalDate = null;
        t.llContainerSetToWatch = null;
        // Removing the listener drops the reference it holds to the target fragment.
        this.setMappingButton.setOnClickListener(null);
        this.setMappingButton = null;
        this.target = null;
    }
}
