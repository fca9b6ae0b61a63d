/*
 * Error screen for ERROR_DEVICE_NOT_FOUND, using ErrorScreenFragment's default layout and buttons
 * to hand that error to the hosting ErrorOnboardingActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.ErrorOnboardingActivity;

public class ErrorDeviceNotFoundFragment extends ErrorScreenFragment {

    public static ErrorDeviceNotFoundFragment newInstance() {
        return new ErrorDeviceNotFoundFragment();
    }

    @Override
    public ErrorOnboardingActivity.Error getError() {
        return ErrorOnboardingActivity.Error.ERROR_DEVICE_NOT_FOUND;
    }
}
