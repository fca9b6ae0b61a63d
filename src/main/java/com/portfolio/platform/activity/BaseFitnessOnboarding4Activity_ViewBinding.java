package com.portfolio.platform.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.DebouncingClickListener;
import com.solrerio.ViewFinder;
import com.portfolio.platform.view.NumberPickerLarge;

/**
 * Binds views and click handlers onto a BaseFitnessOnboarding4Activity. unbind reverses it.
 */
public class BaseFitnessOnboarding4Activity_ViewBinding<T extends BaseFitnessOnboarding4Activity> implements Unbinder {
    public T target;
    public View cancelView;
    public View saveView;
    public BaseFitnessOnboarding4Activity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rlContainerToolbar = ViewFinder.findRequiredViewAsType(source, R.id.rl_container_toolbar, "field 'rlContainerToolbar'", ViewGroup.class);
        // tv_cancel is both stored as a field and wired to cancel, so the view is kept to clear
        // its listener on unbind.
        View view = ViewFinder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancel'");
        target.tvCancel = ViewFinder.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                target.cancel(view);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'save'");
        target.tvSave = ViewFinder.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                target.save(view);
            }
        });
        // The title view id comes from the com.facebook R class, not the app's own R.
        target.title = ViewFinder.findRequiredViewAsType(source, com.facebook.R.id.title, "field 'title'", TextView.class);
        target.sleepGoalPicker = ViewFinder.findRequiredViewAsType(source, R.id.sleepGoalPicker, "field 'sleepGoalPicker'", NumberPickerLarge.class);
        target.continueBtn = ViewFinder.findRequiredViewAsType(source, R.id.continue_btn, "field 'continueBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run only once. A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlContainerToolbar = null;
        target.tvCancel = null;
        target.tvSave = null;
        target.title = null;
        target.sleepGoalPicker = null;
        target.continueBtn = null;

        // Listeners are cleared so the released views no longer reach the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
        saveView.setOnClickListener(null);
        saveView = null;

        this.target = null;
    }
}
