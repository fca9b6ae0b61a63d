/*
 * Error screen for ERROR_GENERAL_NETWORK, using ErrorScreenFragment's default layout and buttons
 * to pass that error to the hosting ErrorOnboardingActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.ErrorOnboardingActivity;

public class ErrorGeneralNetworkFragment extends ErrorScreenFragment {

    public static ErrorGeneralNetworkFragment newInstance() {
        return new ErrorGeneralNetworkFragment();
    }

    @Override
    public ErrorOnboardingActivity.Error getError() {
        return ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK;
    }
}
