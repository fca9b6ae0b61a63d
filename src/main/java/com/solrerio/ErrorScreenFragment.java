/*
 * Base of the onboarding error screens. A subclass names its error through getError and may change
 * the layout through getLayoutId. onCreateView inflates that layout and wires its buttons to the
 * hosting ErrorOnboardingActivity, passing the error on each click. A layout must contain
 * bt_continue, while iv_close is optional.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emporioarmani.connected.R;
import com.portfolio.platform.activity.ErrorOnboardingActivity;

/**
 * One error screen of ErrorOnboardingActivity: its continue button runs the error's primary action
 * (showErrorScreen), its close button the secondary one (handleError). Screens with no layout of
 * their own use the two-button error layout.
 */
public abstract class ErrorScreenFragment extends Fragment {

    public abstract ErrorOnboardingActivity.Error getError();

    public int getLayoutId() {
        return R.layout.fragment_error_set_mapping;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // bt_continue is looked up without a null check, so every layout returned by getLayoutId
        // must contain it.
        view.findViewById(R.id.bt_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast ties these screens to an ErrorOnboardingActivity host, and a null
                // activity means the fragment is no longer attached.
                ErrorOnboardingActivity activity = (ErrorOnboardingActivity) getActivity();
                if (activity != null) {
                    activity.showErrorScreen(getError());
                }
            }
        });
        View close = view.findViewById(R.id.iv_close);
        // A layout without a close icon simply gets no close action.
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ErrorOnboardingActivity activity = (ErrorOnboardingActivity) getActivity();
                    if (activity != null) {
                        activity.handleError(getError());
                    }
                }
            });
        }
        return view;
    }
}
