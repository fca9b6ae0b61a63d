/*
 * Error screen for ERROR_LOW_BATTERY, using ErrorScreenFragment's default layout and buttons to
 * pass that error to the hosting ErrorOnboardingActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.ErrorOnboardingActivity;

public class ErrorLowBatteryFragment extends ErrorScreenFragment {

    public static ErrorLowBatteryFragment newInstance() {
        return new ErrorLowBatteryFragment();
    }

    @Override
    public ErrorOnboardingActivity.Error getError() {
        return ErrorOnboardingActivity.Error.ERROR_LOW_BATTERY;
    }
}
