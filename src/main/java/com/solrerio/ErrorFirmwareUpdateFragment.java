/*
 * Error screen for ERROR_FIRMWARE_UPDATE, using ErrorScreenFragment's default layout and buttons
 * to pass that error to the hosting ErrorOnboardingActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.ErrorOnboardingActivity;

public class ErrorFirmwareUpdateFragment extends ErrorScreenFragment {

    public static ErrorFirmwareUpdateFragment newInstance() {
        return new ErrorFirmwareUpdateFragment();
    }

    @Override
    public ErrorOnboardingActivity.Error getError() {
        return ErrorOnboardingActivity.Error.ERROR_FIRMWARE_UPDATE;
    }
}
