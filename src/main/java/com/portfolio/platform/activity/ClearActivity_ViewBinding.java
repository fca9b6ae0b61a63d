package com.portfolio.platform.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.emporioarmani.connected.R;
import butterknife.internal.Utils;

/**
 * Wires the five clear buttons to their ClearActivity methods. findRequiredView fails when the
 * layout lacks one of these ids.
 */
public class ClearActivity_ViewBinding<T extends ClearActivity> implements Unbinder {
    public T target;
    public View clearGoalTrackingView;
    public View dropCreateGoalTrackingView;
    public View dropCreateCountdownView;
    public View clearCountdownView;
    public View clearAppDataView;

    public ClearActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.btn_clear_goal_tracking, "method 'clearGoalTracking'");
        this.clearGoalTrackingView = view;
        // Debouncing keeps rapid repeated taps from running the same destructive action more than
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearGoalTracking(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_drop_create_goal_tracking, "method 'dropCreateGoalTracking'");
        this.dropCreateGoalTrackingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dropCreateGoalTracking(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_drop_create_count_down, "method 'dropCreateCountdown'");
        this.dropCreateCountdownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dropCreateCountdown(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clear_count_down, "method 'clearCountdown'");
        this.clearCountdownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearCountdown(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clear_app_data, "method 'clearAppData'");
        this.clearAppDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearAppData(v);
            }
        });
    }

    /**
     * May be called only once; a second call throws, because target has already been nulled.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Listeners are removed before the views are released, so no click can reach a target that
        // is gone.
        this.clearGoalTrackingView.setOnClickListener(null);
        this.clearGoalTrackingView = null;
        this.dropCreateGoalTrackingView.setOnClickListener(null);
        this.dropCreateGoalTrackingView = null;
        this.dropCreateCountdownView.setOnClickListener(null);
        this.dropCreateCountdownView = null;
        this.clearCountdownView.setOnClickListener(null);
        this.clearCountdownView = null;
        this.clearAppDataView.setOnClickListener(null);
        this.clearAppDataView = null;

        this.target = null;
    }
}
