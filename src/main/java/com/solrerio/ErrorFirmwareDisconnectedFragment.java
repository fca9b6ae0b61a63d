/*
 * Error screen for ERROR_FIRMWARE_DISCONNECTED, relying on ErrorScreenFragment's default layout
 * and buttons, which pass this error to the hosting ErrorOnboardingActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.ErrorOnboardingActivity;

public class ErrorFirmwareDisconnectedFragment extends ErrorScreenFragment {

    public static ErrorFirmwareDisconnectedFragment newInstance() {
        return new ErrorFirmwareDisconnectedFragment();
    }

    @Override
    public ErrorOnboardingActivity.Error getError() {
        return ErrorOnboardingActivity.Error.ERROR_FIRMWARE_DISCONNECTED;
    }
}
