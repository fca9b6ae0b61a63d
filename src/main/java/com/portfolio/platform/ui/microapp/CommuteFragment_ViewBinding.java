package com.portfolio.platform.ui.microapp;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.DebouncingClickListener;
import com.solrerio.ViewFinder;
import com.portfolio.platform.view.FlexibleTextView;

/**
 * Binds the commute views and wires the Set and Cancel clicks to the fragment through debouncing
 * listeners.
 */
public class CommuteFragment_ViewBinding<T extends CommuteFragment> implements Unbinder {
    public T target;
    public View setBtnView;
    public View cancelBtnView;

    public CommuteFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.mMinsCb = ViewFinder.findRequiredViewAsType(source, R.id.mins_cb, "field 'mMinsCb'", CheckBox.class);
        target.mEtaCb = ViewFinder.findRequiredViewAsType(source, R.id.eta_cb, "field 'mEtaCb'", CheckBox.class);
        target.mAvoidTollsCb = ViewFinder.findRequiredViewAsType(source, R.id.avoid_tolls, "field 'mAvoidTollsCb'", CheckBox.class);
        target.mAutocompleteView = ViewFinder.findRequiredViewAsType(source, R.id.autocomplete_places, "field 'mAutocompleteView'", AutoCompleteTextView.class);
        // The same lookup serves both the field and the click handler, so the description names
        // both, for use in error messages.
        View view = ViewFinder.findRequiredView(source, R.id.set_btn, "field 'mSetBtn' and method 'onSetClick'");
        target.mSetBtn = ViewFinder.castView(view, R.id.set_btn, "field 'mSetBtn'", FlexibleTextView.class);
        // The view is kept so that unbind can remove its listener. The fragment field alone would
        // not be enough, because the field is nulled first.
        this.setBtnView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSetClick();
            }
        });
        target.mCurrentValue = ViewFinder.findRequiredViewAsType(source, R.id.current_value_tv, "field 'mCurrentValue'", FlexibleTextView.class);
        // Cancel has a click handler but no field on the fragment.
        view = ViewFinder.findRequiredView(source, R.id.cancel_btn, "method 'onCancelClick'");
        this.cancelBtnView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mMinsCb = null;
        target.mEtaCb = null;
        target.mAvoidTollsCb = null;
        target.mAutocompleteView = null;
        target.mSetBtn = null;
        target.mCurrentValue = null;
        // Removing the listeners releases the anonymous classes that hold target. This runs after
        // the fields are nulled but uses this binding's own view references.
        this.setBtnView.setOnClickListener(null);
        this.setBtnView = null;
        this.cancelBtnView.setOnClickListener(null);
        this.cancelBtnView = null;
        this.target = null;
    }
}
