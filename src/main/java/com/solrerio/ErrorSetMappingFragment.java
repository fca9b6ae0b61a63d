/*
 * Picks the set-mapping error for the shared error screen; getError() is all this class adds to
 * ErrorScreenFragment.
 */
package com.solrerio;

import com.portfolio.platform.activity.ErrorOnboardingActivity;

public class ErrorSetMappingFragment extends ErrorScreenFragment {

    public static ErrorSetMappingFragment newInstance() {
        return new ErrorSetMappingFragment();
    }

    @Override
    public ErrorOnboardingActivity.Error getError() {
        return ErrorOnboardingActivity.Error.ERROR_SET_MAPPING;
    }
}
