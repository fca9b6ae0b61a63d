package com.portfolio.platform.ui.onboarding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.DebouncingClickListener;
import com.solrerio.ViewFinder;
import com.portfolio.platform.view.NumberPickerLarge;

/**
 * Connects the fragment's view fields and click handlers to the inflated layout, and clears them
 * again in unbind().
 */
public class FitnessOnboardingSetHeightFragment_ViewBinding<T extends FitnessOnboardingSetHeightFragment> implements Unbinder {
    public T target;

    public View continueBtnView;

    public View cancelView;

    public View saveView;

    public View backView;

    /**
     * Every view looked up here is required, so a layout without any one of these ids fails at
     * bind time. That means both height layouts have to contain all of them, including the
     * toolbar's left_button.
     */
    public FitnessOnboardingSetHeightFragment_ViewBinding(final T fragment, View source) {
        this.target = fragment;

        fragment.rlContainerToolbar = ViewFinder.findRequiredViewAsType(source, R.id.rl_container_toolbar,
                "field 'rlContainerToolbar'", ViewGroup.class);
        fragment.rlWrapper = ViewFinder.findRequiredViewAsType(source, R.id.rl_wrapper, "field 'rlWrapper'",
                ViewGroup.class);
        fragment.mTitleTv = ViewFinder.findRequiredViewAsType(source, R.id.ftv_header, "field 'mTitleTv'",
                TextView.class);
        fragment.mNumberPickerOne = ViewFinder.findRequiredViewAsType(source, R.id.number_picker_one,
                "field 'mNumberPickerOne'", NumberPickerLarge.class);
        fragment.mNumberPickerTwo = ViewFinder.findRequiredViewAsType(source, R.id.number_picker_two,
                "field 'mNumberPickerTwo'", NumberPickerLarge.class);
        View view;
        // One view serves as both the mContinueBtn field and the moveToNextScreen click target, so
        // it is looked up once and then cast.
        view = ViewFinder.findRequiredView(source, R.id.continue_btn, "field 'mContinueBtn' and method 'moveToNextScreen'");
        fragment.mContinueBtn = ViewFinder.castView(view, R.id.continue_btn, "field 'mContinueBtn'",
                TextView.class);
        continueBtnView = view;
        // The debouncing listener filters out repeated taps, so the next screen is not launched
        // twice.
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                fragment.moveToNextScreen();
            }
        });

        view = ViewFinder.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                fragment.cancel();
            }
        });

        view = ViewFinder.findRequiredView(source, R.id.tv_save, "method 'save'");
        saveView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                fragment.save();
            }
        });

        view = ViewFinder.findRequiredView(source, R.id.left_button, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                fragment.back();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails on purpose, since target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlContainerToolbar = null;
        target.rlWrapper = null;
        target.mTitleTv = null;
        target.mNumberPickerOne = null;
        target.mNumberPickerTwo = null;
        target.mContinueBtn = null;

        // Listeners are removed so the views no longer hold the fragment after it is unbound.
        continueBtnView.setOnClickListener(null);
        continueBtnView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
