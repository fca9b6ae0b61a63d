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
 * Binds the views of activity_fitness_onboarding1 to a BaseFitnessOnboarding1Activity. It also
 * wires cancel and save to the target's cancel(View) and save(View). The click views are kept so
 * unbind() can detach their listeners.
 */
public class BaseFitnessOnboarding1Activity_ViewBinding<T extends BaseFitnessOnboarding1Activity> implements Unbinder {
    public T target;
    public View cancelView;
    public View saveView;

    public BaseFitnessOnboarding1Activity_ViewBinding(final T target, View source) {
        this.target = target;
        // Every lookup is required, so a layout missing any of these ids fails here rather than
        // leaving a null field.
        target.rlContainerToolbar = ViewFinder.findRequiredViewAsType(source, R.id.rl_container_toolbar, "field 'rlContainerToolbar'", ViewGroup.class);
        View view = ViewFinder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancel'");
        target.tvCancel = ViewFinder.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        this.cancelView = view;
        // A debouncing listener is used so that rapid repeated taps do not run cancel twice.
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
        // The title comes from com.facebook.R.id.title, not the app's R. The layout must use that
        // shared id.
        target.title = ViewFinder.findRequiredViewAsType(source, com.facebook.R.id.title, "field 'title'", TextView.class);
        target.numberPickerOne = ViewFinder.findRequiredViewAsType(source, R.id.numberPickerOne, "field 'numberPickerOne'", NumberPickerLarge.class);
        target.numberPickerTwo = ViewFinder.findRequiredViewAsType(source, R.id.numberPickerTwo, "field 'numberPickerTwo'", NumberPickerLarge.class);
        target.continueBtn = ViewFinder.findRequiredViewAsType(source, R.id.continue_btn, "field 'continueBtn'", TextView.class);
    }

    /**
     * Can be called only once. A second call throws because target is already null.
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
        target.numberPickerOne = null;
        target.numberPickerTwo = null;
        target.continueBtn = null;
        // The anonymous listeners hold the target. Detaching them stops the views from keeping the
        // activity reachable after unbind.
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.saveView.setOnClickListener(null);
        this.saveView = null;
        this.target = null;
    }
}
