/*
 * Error screen for ERROR_SERVER_MAINTENANCE, relying on ErrorScreenFragment's default layout and
 * buttons, which pass this error to the hosting ErrorOnboardingActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.ErrorOnboardingActivity;

public class ErrorServerMaintenanceFragment extends ErrorScreenFragment {

    public static ErrorServerMaintenanceFragment newInstance() {
        return new ErrorServerMaintenanceFragment();
    }

    @Override
    public ErrorOnboardingActivity.Error getError() {
        return ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE;
    }
}
