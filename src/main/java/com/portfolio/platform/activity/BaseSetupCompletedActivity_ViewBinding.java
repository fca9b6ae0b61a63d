package com.portfolio.platform.activity;

import android.view.View;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.DebouncingClickListener;
import com.solrerio.ViewFinder;

/**
 * Wires only the continue button; there are no field bindings.
 */
public class BaseSetupCompletedActivity_ViewBinding<T extends BaseSetupCompletedActivity> implements Unbinder {
    public T target;
    public View continueView;

    public BaseSetupCompletedActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view = ViewFinder.findRequiredView(source, R.id.continue_btn, "method 'onContinueClicked'");
        continueView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                target.onContinueClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        continueView.setOnClickListener(null);
        continueView = null;

        this.target = null;
    }
}
