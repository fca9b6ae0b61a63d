package com.portfolio.platform.ui.goal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.DebouncingClickListener;
import com.solrerio.ViewFinder;
import com.portfolio.platform.view.FlexibleButton;

/**
 * Binds the celebration fragment's view fields and click handlers to the inflated layout. Every
 * lookup here is required, and the handlers are cleared again in unbind.
 */
public class GoalCelebrationFragment_ViewBinding<T extends GoalCelebrationFragment> implements Unbinder {
    public T target;
    public View endGoalView;
    public View keepGoingView;
    public View cancelView;

    public GoalCelebrationFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.lnRoot = ViewFinder.findRequiredViewAsType(source, R.id.ln_goal_celebration_root, "field 'lnRoot'", RelativeLayout.class);
        target.lnCelebrationButtons = ViewFinder.findRequiredView(source, R.id.ln_goal_celebration_buttons, "field 'lnCelebrationButtons'");
        View view;
        // The left-side button is end goal and the right-side button is keep going. The field
        // names follow the action, not the side.
        view = ViewFinder.findRequiredView(source, R.id.btn_goal_celebration_left_side, "field 'btnEndGoal' and method 'onEndGoalClick'");
        target.btnEndGoal = ViewFinder.castView(view, R.id.btn_goal_celebration_left_side, "field 'btnEndGoal'", FlexibleButton.class);
        endGoalView = view;
        // The anonymous handler keeps a reference to target, so the fragment stays reachable from
        // the view until unbind clears the listener.
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                target.onEndGoalClick();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_goal_celebration_right_side, "field 'btnContinute' and method 'onKeepGoingClick'");
        target.btnContinute = ViewFinder.castView(view, R.id.btn_goal_celebration_right_side, "field 'btnContinute'", FlexibleButton.class);
        keepGoingView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeepGoingClick();
            }
        });
        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_goal_celebration_title, "field 'tvTitle'", TextView.class);
        target.tvDescription = ViewFinder.findRequiredViewAsType(source, R.id.tv_goal_celebration_description, "field 'tvDescription'", TextView.class);
        // The cancel control is bound as an ImageView even though its id is a btn_ id.
        view = ViewFinder.findRequiredView(source, R.id.btn_goal_celebration_cancel, "field 'imgCancel' and method 'onCancelClick'");
        target.imgCancel = ViewFinder.castView(view, R.id.btn_goal_celebration_cancel, "field 'imgCancel'", ImageView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws instead of passing quietly, so each binding must be unbound exactly
        // once.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {

            target.lnRoot = null;
            target.lnCelebrationButtons = null;
            target.btnEndGoal = null;
            target.btnContinute = null;
            target.tvTitle = null;
            target.tvDescription = null;
            target.imgCancel = null;

            // Clearing the listeners drops the handlers' references to the fragment before the
            // stored views are released.
            endGoalView.setOnClickListener(null);
            endGoalView = null;
            keepGoingView.setOnClickListener(null);
            keepGoingView = null;
            cancelView.setOnClickListener(null);
            cancelView = null;

            this.target = null;
        }
    }
}
