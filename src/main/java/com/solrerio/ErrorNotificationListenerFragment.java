/*
 * Error screen for ERROR_NOTIFICATION_LISTENER_NOT_ENABLED, relying on ErrorScreenFragment's
 * default layout and buttons, which pass this error to the hosting ErrorOnboardingActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.ErrorOnboardingActivity;

public class ErrorNotificationListenerFragment extends ErrorScreenFragment {

    public static ErrorNotificationListenerFragment newInstance() {
        return new ErrorNotificationListenerFragment();
    }

    @Override
    public ErrorOnboardingActivity.Error getError() {
        return ErrorOnboardingActivity.Error.ERROR_NOTIFICATION_LISTENER_NOT_ENABLED;
    }
}
