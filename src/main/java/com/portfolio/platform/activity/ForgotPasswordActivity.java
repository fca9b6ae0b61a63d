package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.emporioarmani.connected.R;
import com.solrerio.PickerDataHelper;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;

/**
 * Password reset screen. It checks the network before sending the request and reports every
 * failure on the email field.
 */
public class ForgotPasswordActivity extends com.solrerio.ForgotPasswordActivity {

    public View errorEmailView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorEmailView = findViewById(R.id.view_error_email);
        // The field is set up again in onLoadResult, in case loading refreshes the email field
        // after onCreate.
        PickerDataHelper.updateEditTextFont(emailInput);
    }

    @Override
    public void onEmailValidityChanged(Boolean aBoolean) {
        super.onEmailValidityChanged(aBoolean);
        PickerDataHelper.updateEditTextFont(emailInput);
        if (aBoolean) {
        }
    }

    @Override
    public void sendResetPasswordRequest() {
        if (!isNetworkConnected()) {
            // Without a network connection, the generic network error screen opens and no request
            // is sent.
            ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
            return;
        }
        showLoadingDialog(true, null);
        MFProfile.getInstance().sendResetPassword(this, emailInput.getText().toString(), new MFProfile.Callback() {

            @Override
            public void onFail(MFResponse response, int errorCode) {
                dismissLoadingDialog();
                // Every error code, including 400, shows the same missing-email message and
                // highlights the field.
                switch (errorCode) {
                    case 400:
                        emailError.setVisibility(View.VISIBLE);
                        emailError.setText(R.string.activity_forgot_password_error_miss_email);
                        errorEmailView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        emailError.setVisibility(View.VISIBLE);
                        emailError.setText(R.string.activity_forgot_password_error_miss_email);
                        errorEmailView.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onSuccess() {
                ((RelativeLayout) findViewById(R.id.rl_email_sent)).setVisibility(View.VISIBLE);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void updateSubmitButton() {
        // While the email is invalid, the submit button is disabled and greyed out.
        if (isEmailEmpty() ) {
            resetButton.setEnabled(false);
            resetButton.setTextColor(getResources().getColor(R.color.coolGrey));
        } else {
            resetButton.setEnabled(true);
            resetButton.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public void showEmailError() {
        super.showEmailError();
        errorEmailView.setVisibility(View.VISIBLE);
        // The red background is set here on top of what the base class shows for an email error.
        errorEmailView.setBackgroundResource(R.color.lightishRed);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ForgotPasswordActivity.class);
        context.startActivity(starter);
    }
}
