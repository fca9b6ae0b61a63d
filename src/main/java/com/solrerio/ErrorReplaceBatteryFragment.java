/*
 * Error screen for ERROR_REPLACE_BATTERY, using ErrorScreenFragment's default layout and buttons
 * to pass that error to the hosting ErrorOnboardingActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.ErrorOnboardingActivity;

public class ErrorReplaceBatteryFragment extends ErrorScreenFragment {

    public static ErrorReplaceBatteryFragment newInstance() {
        return new ErrorReplaceBatteryFragment();
    }

    @Override
    public ErrorOnboardingActivity.Error getError() {
        return ErrorOnboardingActivity.Error.ERROR_REPLACE_BATTERY;
    }
}
