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
 * Binds activity_fitness_onboarding2 views to a BaseFitnessOnboarding2Activity. It also wires
 * cancel and save through debouncing listeners.
 */
public class BaseFitnessOnboarding2Activity_ViewBinding<T extends BaseFitnessOnboarding2Activity> implements Unbinder {
    public T target;
    public View cancelView;
    public View saveView;

    public BaseFitnessOnboarding2Activity_ViewBinding(final T target, View source) {
        this.target = target;
        // All lookups are required, so a missing id fails during binding.
        target.rlContainerToolbar = ViewFinder.findRequiredViewAsType(source, R.id.rl_container_toolbar, "field 'rlContainerToolbar'", ViewGroup.class);
        View view = ViewFinder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancel'");
        target.tvCancel = ViewFinder.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        this.cancelView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.cancel(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'save'");
        target.tvSave = ViewFinder.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        this.saveView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.save(clickedView);
            }
        });
        // title is looked up by com.facebook.R.id.title, so the layout must use that id.
        target.title = ViewFinder.findRequiredViewAsType(source, com.facebook.R.id.title, "field 'title'", TextView.class);
        // The weight picker is bound before onCreate calls setupWeightPicker, which uses it
        // without a null check.
        target.weightPicker = ViewFinder.findRequiredViewAsType(source, R.id.weightPicker, "field 'weightPicker'", NumberPickerLarge.class);
        target.continueBtn = ViewFinder.findRequiredViewAsType(source, R.id.continue_btn, "field 'continueBtn'", TextView.class);
    }

    /**
     * Single use only. A second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.rlContainerToolbar = null;
        target.tvCancel = null;
        target.tvSave = null;
        target.title = null;
        target.weightPicker = null;
        target.continueBtn = null;
        // Detaching the listeners drops their references to the target activity.
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.saveView.setOnClickListener(null);
        this.saveView = null;
        this.target = null;
    }
}
