package com.solrerio;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUserValidation;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.enums.SupportedFeature;
import com.portfolio.platform.util.BackendURLUtils;

/**
 * Screen that sends a password reset for the typed email. In builds with the testing feature,
 * certain emails switch the backend server instead of sending a reset.
 */
public class ForgotPasswordActivity extends BaseConnectedActivity implements View.OnClickListener, AlertDialogFragment.OnResultListener {
    public ImageView backImage;
    public ImageView closeImage;
    public Button resetButton;
    public TextView hintEmail;

    public TextView emailError;

    public RelativeLayout resetPasswordLayout;

    public EditText emailInput;

    public void setupExtras() {
    }

    public void onEmailValidityChanged(Boolean isReadyForSubmit) {
    }

    /**
     * The button is enabled and fully opaque only when the field has text. When it is empty the
     * button is disabled and drawn at half alpha.
     */
    public void updateSubmitButton() {
        if (this.isEmailEmpty()) {
            this.resetButton.setAlpha(0.5f);
            this.resetButton.setEnabled(false);

        } else {
            this.resetButton.setAlpha(1f);
            this.resetButton.setEnabled(true);
        }
    }

    public void showEmailError() {
        this.emailError.setVisibility(View.VISIBLE);
        this.emailError.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_forgot_password_error_invalid_email));
    }

    public final void initViews() {
        this.emailInput = findViewById(R.id.et_email);
        this.resetButton = findViewById(R.id.bt_reset);
        this.backImage = findViewById(R.id.iv_back);
        this.closeImage = findViewById(R.id.iv_close);
        this.resetPasswordLayout = findViewById(R.id.rl_reset_password);
        this.hintEmail = findViewById(R.id.tv_hint_email);
        this.emailError = findViewById(R.id.tv_email_error);
        FossilBrand brand = PortfolioApp.getInstance().getBrand();
        this.emailInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For the TB brand the hint is never toggled. Other brands show the hint only
                // while the field has text.
                if (brand != FossilBrand.TB) {
                    if (s.length() <= 0) {
                        ForgotPasswordActivity.this.hintEmail.setVisibility(View.GONE);
                    } else {
                        ForgotPasswordActivity.this.hintEmail.setVisibility(View.VISIBLE);
                    }
                }
                ForgotPasswordActivity.this.updateSubmitButton();
                // The argument is true when the field is empty.
                ForgotPasswordActivity.this.onEmailValidityChanged(ForgotPasswordActivity.this.isEmailEmpty());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        this.emailInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME actions Done and Next both trigger the reset button.
                // Returning false leaves the keyboard's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    ForgotPasswordActivity.this.resetButton.callOnClick();
                }
                return false;
            }
        });
        this.backImage.setOnClickListener(this);
        this.resetButton.setOnClickListener(this);
        this.closeImage.setOnClickListener(this);
    }

    public boolean isEmailEmpty() {
        return TextUtils.isEmpty(this.emailInput.getText().toString());
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_reset) {
            String email ="";
            if (this.emailInput != null) {
                email = this.emailInput.getText().toString();
            }
            // An invalid email only shows the inline error and never reaches the network.
            if (!MFUserValidation.isEmailValid(email)) {
                showEmailError();
            } else if (SupportedFeature.isSupportedTestingProduceAppsFeature()) {
                // Results 1 and 2 store the server setting, apply it and show a dialog, then
                // return without sending a reset. Closing that dialog finishes the screen. Any
                // other result sends a normal reset.
                switch (BackendURLUtils.supportEmailMagic(email)) {
                    case 1: {
                        PreferenceUtils.setIntPref(PortfolioApp.getInstance(), "KEY_USING_SWITCH_URL_SETTING", 1);
                        PortfolioApp.getInstance().applyServerSetting();
                        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.set_up_switch_server_dialog_fragment);
                        builder.addClickableView(R.id.ok);
                        builder.setText(R.id.tv_content, "You're switching to staging server...");
                        builder.show(getSupportFragmentManager(), "SET_UP_SWITCH_SERVER");
                        return;
                    }
                    case 2: {
                        PreferenceUtils.setIntPref(PortfolioApp.getInstance(), "KEY_USING_SWITCH_URL_SETTING", 2);
                        PortfolioApp.getInstance().applyServerSetting();
                        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.set_up_switch_server_dialog_fragment);
                        builder.addClickableView(R.id.ok);
                        builder.setText(R.id.tv_content, "You're switching to production server...");
                        builder.show(getSupportFragmentManager(), "SET_UP_SWITCH_SERVER");
                        return;
                    }
                    default:
                        sendResetPasswordRequest();

                }
            } else {
                sendResetPasswordRequest();
            }
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_close) {
            finish();
        }
    }

    /**
     * With no network this opens the network error screen and sends nothing. The loading dialog
     * cannot be cancelled, so it stays up until one of the callbacks dismisses it.
     */
    public void sendResetPasswordRequest() {
        if (isNetworkConnected()) {
            showLoadingDialogNotCancelable();
            MFProfile.getInstance().sendResetPassword(this, this.emailInput.getText().toString(), new MFProfile.Callback() {
                public void onSuccess() {
                    // On success the reset form is hidden, but the screen stays open.
                    resetPasswordLayout.setVisibility(View.GONE);
                    ForgotPasswordActivity.this.dismissLoadingDialog();
                }

                public void onFail(MFResponse response, int status) {
                    ForgotPasswordActivity.this.dismissLoadingDialog();
                    // 503 and 504 open the maintenance screen. 400 and every other status show the
                    // same inline message.
                    switch (status) {
                        case 400:
                            emailError.setVisibility(View.VISIBLE);
                            emailError.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_forgot_password_error_miss_email));
                            return;
                        case 503:
                        case 504:
                            ErrorOnboardingActivity.startErrorActivity(ForgotPasswordActivity.this, ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE);
                            return;
                        default:
                            emailError.setVisibility(View.VISIBLE);
                            emailError.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_forgot_password_error_miss_email));
                            return;
                    }
                }
            });
            return;
        }
        ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        initViews();
        setupExtras();
    }

    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_forgot_password));
        // Re-run on resume so the button matches any text restored into the field.
        updateSubmitButton();
    }

    @Override
    public void onDialogFragmentResult(String tag, int instanceId, Intent data) {
        // Only the server-switch dialog closes the screen. Other tags are ignored.
        if ("SET_UP_SWITCH_SERVER".equals(tag)) {
            finish();
        }
    }
}
