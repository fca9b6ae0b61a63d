package com.portfolio.platform.ui.goal.detail;

import android.view.View;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.DebouncingClickListener;
import com.solrerio.ViewFinder;

/**
 * Binds only click handlers. The fragment keeps no view fields, so unbind has only listeners to
 * clear. All three lookups are required.
 */
public class GoalDetailFragment_ViewBinding<T extends GoalDetailFragment> implements Unbinder {
    public T target;
    public View backView;
    public View deleteView;
    public View startGoalView;

    public GoalDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.btn_back, "method 'onBackImageClick'");
        backView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackImageClick();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ln_goal_delete, "method 'onGoalDeleteButtonClick'");
        deleteView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                target.onGoalDeleteButtonClick();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_start_goal, "method 'onGoalResumeClick'");
        startGoalView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                target.onGoalResumeClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws, so each bind in onViewCreated must be matched by exactly one
        // unbind.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {

            // Clearing the listeners releases the anonymous handlers' references to the fragment.
            backView.setOnClickListener(null);
            backView = null;
            deleteView.setOnClickListener(null);
            deleteView = null;
            startGoalView.setOnClickListener(null);
            startGoalView = null;

            this.target = null;
        }
    }
}
