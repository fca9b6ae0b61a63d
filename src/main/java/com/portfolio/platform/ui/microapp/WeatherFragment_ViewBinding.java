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
 * Binds the weather layout's views into the fragment's fields. The Set and Cancel buttons get
 * debounced click handlers, so quick repeated taps do not fire the handler more than once.
 */
public class WeatherFragment_ViewBinding<T extends WeatherFragment> implements Unbinder {
    public T target;
    public View setBtnView;
    public View cancelBtnView;

    public WeatherFragment_ViewBinding(final T target, View view) {
        this.target = target;
        target.mMinCb = ViewFinder.findRequiredViewAsType(view, R.id.min_cb, "field 'mMinCb'", CheckBox.class);
        target.mMaxCb = ViewFinder.findRequiredViewAsType(view, R.id.max_cb, "field 'mMaxCb'", CheckBox.class);
        target.mRangeCb = ViewFinder.findRequiredViewAsType(view, R.id.range_cb, "field 'mRangeCb'", CheckBox.class);
        target.mCurrentTempCb = ViewFinder.findRequiredViewAsType(view, R.id.current_temp_cb, "field 'mCurrentTempCb'", CheckBox.class);
        target.mCelsiousCb = ViewFinder.findRequiredViewAsType(view, R.id.celsius_cb, "field 'mCelsiousCb'", CheckBox.class);
        target.mFarienheitCb = ViewFinder.findRequiredViewAsType(view, R.id.farienheit_cb, "field 'mFarienheitCb'", CheckBox.class);
        // The Set button is looked up once and serves two purposes. It fills mSetBtn and also
        // becomes the click target that calls onSetClick.
        View clickableView = ViewFinder.findRequiredView(view, R.id.set_btn, "field 'mSetBtn' and method 'onSetClick'");
        target.mSetBtn = ViewFinder.castView(clickableView, R.id.set_btn, "field 'mSetBtn'", FlexibleTextView.class);
        this.setBtnView = clickableView;
        clickableView.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                target.onSetClick();
            }
        });
        target.mCurrentValue = ViewFinder.findRequiredViewAsType(view, R.id.current_value_tv, "field 'mCurrentValue'", FlexibleTextView.class);
        target.mCurrentLocationCb = ViewFinder.findRequiredViewAsType(view, R.id.use_current_location, "field 'mCurrentLocationCb'", CheckBox.class);
        target.mAutocompleteView = ViewFinder.findRequiredViewAsType(view, R.id.autocomplete_places, "field 'mAutocompleteView'", AutoCompleteTextView.class);
        // The Cancel button has no field on the fragment and only carries the handler for
        // onCancelClick.
        clickableView = ViewFinder.findRequiredView(view, R.id.cancel_btn, "method 'onCancelClick'");
        this.cancelBtnView = clickableView;
        clickableView.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        T t = this.target;
        // Unbinding twice throws an exception, because target is cleared at the end of the first
        // call.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // This clears every view field the constructor set. mSetBtn is included, but apiClient and
        // the presenter are not touched.
        t.mMinCb = null;
        t.mMaxCb = null;
        t.mRangeCb = null;
        t.mCurrentTempCb = null;
        t.mCelsiousCb = null;
        t.mFarienheitCb = null;
        t.mSetBtn = null;
        t.mCurrentValue = null;
        t.mCurrentLocationCb = null;
        t.mAutocompleteView = null;
        // The click listeners are detached so the debounced handlers no longer keep a reference to
        // the fragment.
        this.setBtnView.setOnClickListener(null);
        this.setBtnView = null;
        this.cancelBtnView.setOnClickListener(null);
        this.cancelBtnView = null;
        this.target = null;
    }
}
