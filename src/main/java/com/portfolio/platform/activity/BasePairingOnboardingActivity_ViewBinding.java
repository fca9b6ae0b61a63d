package com.portfolio.platform.activity;

import android.view.View;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.DebouncingClickListener;
import com.solrerio.ViewFinder;
import com.portfolio.platform.view.FlexibleTextView;

/**
 * Binds the welcome texts and the start-pairing click onto the activity.
 */
public class BasePairingOnboardingActivity_ViewBinding<T extends BasePairingOnboardingActivity> implements Unbinder {
    public T target;
    public View startPairingView;

    public BasePairingOnboardingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvWelcome = ViewFinder.findRequiredViewAsType(source, R.id.tvWelcomePairing, "field 'tvWelcome'", FlexibleTextView.class);
        target.tvTutorial = ViewFinder.findRequiredViewAsType(source, R.id.tvPairingTutDetail, "field 'tvTutorial'", FlexibleTextView.class);
        View view = ViewFinder.findRequiredView(source, R.id.btStartPairing, "method 'startPairing'");
        startPairingView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                target.startPairing(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvWelcome = null;
        target.tvTutorial = null;

        startPairingView.setOnClickListener(null);
        startPairingView = null;

        this.target = null;
    }
}
