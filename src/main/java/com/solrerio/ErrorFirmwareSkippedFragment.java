/*
 * Error screen for ERROR_FIRMWARE_SKIPPED, using ErrorScreenFragment's default layout and buttons
 * to pass that error to the hosting ErrorOnboardingActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.ErrorOnboardingActivity;

public class ErrorFirmwareSkippedFragment extends ErrorScreenFragment {

    public static ErrorFirmwareSkippedFragment newInstance() {
        return new ErrorFirmwareSkippedFragment();
    }

    @Override
    public ErrorOnboardingActivity.Error getError() {
        return ErrorOnboardingActivity.Error.ERROR_FIRMWARE_SKIPPED;
    }
}
