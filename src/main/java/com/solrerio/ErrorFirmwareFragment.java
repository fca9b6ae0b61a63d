package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emporioarmani.connected.R;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;

/**
 * Error screen shown when the watch firmware is final. Each of its three buttons reports the same
 * error constant to the host activity, but through a different handler method.
 */
public class ErrorFirmwareFragment extends Fragment {

    public static ErrorFirmwareFragment newInstance() {
        return new ErrorFirmwareFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated with attachToRoot false because the fragment framework attaches
        // the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_error_firmware_final_for_watch, viewGroup, false);
        inflate.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast assumes the host is always an ErrorOnboardingActivity. getActivity()
                // returns null once the fragment is detached, so a late click does nothing.
                ErrorOnboardingActivity errorOnboardingActivity = (ErrorOnboardingActivity) ErrorFirmwareFragment.this.getActivity();
                if (errorOnboardingActivity != null) {
                    errorOnboardingActivity.handleError(ErrorOnboardingActivity.Error.ERROR_FIRMWARE_FINAL_FOR_WATCH);
                }
            }
        });
        inflate.findViewById(R.id.bt_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ErrorOnboardingActivity errorOnboardingActivity = (ErrorOnboardingActivity) ErrorFirmwareFragment.this.getActivity();
                if (errorOnboardingActivity != null) {
                    errorOnboardingActivity.showErrorScreen(ErrorOnboardingActivity.Error.ERROR_FIRMWARE_FINAL_FOR_WATCH);
                }
            }
        });
        inflate.findViewById(R.id.bt_try_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ErrorOnboardingActivity errorOnboardingActivity = (ErrorOnboardingActivity) ErrorFirmwareFragment.this.getActivity();
                if (errorOnboardingActivity != null) {
                    errorOnboardingActivity.handleFinalWatchError(ErrorOnboardingActivity.Error.ERROR_FIRMWARE_FINAL_FOR_WATCH);
                }
            }
        });
        // The event is logged each time the view is created, including after recreation, not once
        // per fragment instance.
        AnalyticsTracker.getInstance(PortfolioApp.getInstance()).logEvent("Firmware_Error_Final");
        return inflate;
    }
}
