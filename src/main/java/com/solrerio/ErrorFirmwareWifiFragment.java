/*
 * Error screen for ERROR_FIRMWARE_WIFI, using ErrorScreenFragment's default layout and buttons to
 * pass that error to the hosting ErrorOnboardingActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.ErrorOnboardingActivity;

public class ErrorFirmwareWifiFragment extends ErrorScreenFragment {

    public static ErrorFirmwareWifiFragment newInstance() {
        return new ErrorFirmwareWifiFragment();
    }

    @Override
    public ErrorOnboardingActivity.Error getError() {
        return ErrorOnboardingActivity.Error.ERROR_FIRMWARE_WIFI;
    }
}
