/*
 * Error screen for ERROR_FIRMWARE_FINAL, using ErrorScreenFragment's default layout and buttons to
 * pass that error to the hosting ErrorOnboardingActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.ErrorOnboardingActivity;

public class ErrorFirmwareFinalFragment extends ErrorScreenFragment {

    public static ErrorFirmwareFinalFragment newInstance() {
        return new ErrorFirmwareFinalFragment();
    }

    @Override
    public ErrorOnboardingActivity.Error getError() {
        return ErrorOnboardingActivity.Error.ERROR_FIRMWARE_FINAL;
    }
}
