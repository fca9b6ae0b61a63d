/*
 * Picks the sync-support error for the shared error screen; getError() is all it adds, and
 * newInstance takes no arguments.
 */
package com.solrerio;

import com.portfolio.platform.activity.ErrorOnboardingActivity;

public class ErrorSyncSupportFragment extends ErrorScreenFragment {

    public static ErrorSyncSupportFragment newInstance() {
        return new ErrorSyncSupportFragment();
    }

    @Override
    public ErrorOnboardingActivity.Error getError() {
        return ErrorOnboardingActivity.Error.ERROR_SYNC_SUPPORT;
    }
}
