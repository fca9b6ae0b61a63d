/*
 * Opens ErrorOnboardingChangePasswordActivity with the error state stored as an intent extra. The
 * context passed in must be able to start activities.
 */
package com.solrerio;

import android.content.Context;
import android.content.Intent;

import com.portfolio.platform.activity.setting.ErrorOnboardingChangePasswordActivity;

/**
 * Shows the result of a password change (0 saved, 1 wrong password, 2 invalid password).
 */
public class PasswordDialogHelper {

    public static void show(Context context, int errorState) {
        Intent intent = new Intent(context, ErrorOnboardingChangePasswordActivity.class);
        // Any int is passed through without a check, and the receiving screen reads it under
        // EXTRA_ERROR_STATE.
        intent.putExtra(BaseChangePasswordActivity.EXTRA_ERROR_STATE, errorState);
        context.startActivity(intent);
    }
}
