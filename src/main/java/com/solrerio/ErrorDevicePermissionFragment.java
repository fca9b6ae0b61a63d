/*
 * Error screen for ERROR_DEVICE_PERMISSION, using ErrorScreenFragment's default layout and buttons
 * to pass that error to the hosting ErrorOnboardingActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.ErrorOnboardingActivity;

public class ErrorDevicePermissionFragment extends ErrorScreenFragment {

    public static ErrorDevicePermissionFragment newInstance() {
        return new ErrorDevicePermissionFragment();
    }

    @Override
    public ErrorOnboardingActivity.Error getError() {
        return ErrorOnboardingActivity.Error.ERROR_DEVICE_PERMISSION;
    }
}
