package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emporioarmani.connected.R;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;

public class ErrorGeneralFragment extends Fragment {

    public ErrorGeneralFragment() {}

    public static ErrorGeneralFragment newInstance() {
        ErrorGeneralFragment fragment = new ErrorGeneralFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error_general, container, false);
        // The click handler looks up the activity when clicked, not when the view is built, so it
        // sees a detached fragment as null and does nothing.
        view.findViewById(R.id.bt_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast assumes this fragment is only hosted by ErrorOnboardingActivity; any
                // other host throws ClassCastException.
                ErrorOnboardingActivity errorOnboardingActivity = (ErrorOnboardingActivity) getActivity();
                if (errorOnboardingActivity != null) {
                    errorOnboardingActivity.showErrorScreen(ErrorOnboardingActivity.Error.ERROR_GENERAL);
                }
            }
        });
        // Logged each time the view is created, so recreating the view logs the event again.
        AnalyticsTracker.getInstance(PortfolioApp.getInstance()).logEvent("General_Error");
        return view;
    }
}
