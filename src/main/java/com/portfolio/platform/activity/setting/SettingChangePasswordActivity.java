package com.portfolio.platform.activity.setting;

import android.content.Context;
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
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.AnalyticsTracker;
import com.solrerio.BaseConnectedActivity;
import com.evlaria.frameworks.profile.MFUserValidation;
import com.evlaria.frameworks.profile.request.MFChangePasswordRequest;
import com.solrerio.PasswordDialogHelper;
import com.solrerio.ResourceHelper;
import com.solrerio.RtlLayoutUtils;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.enums.FossilBrand;

import java.lang.ref.WeakReference;

public class SettingChangePasswordActivity extends BaseConnectedActivity implements View.OnClickListener {
    public static final String TAG = SettingChangePasswordActivity.class.getSimpleName();

    public Button saveButton;
    public EditText currentPasswordEdit;
    public EditText newPasswordEdit;
    public EditText confirmNewPasswordEdit;
    public TextView currentPasswordLabel;
    public TextView newPasswordLabel;
    public TextView confirmNewPasswordLabel;

    public final void initViews() {
        findViewById(R.id.bt_close).setOnClickListener(this);
        saveButton = (Button) findViewById(R.id.bt_save);

        currentPasswordEdit = (EditText) findViewById(R.id.et_current_password);
        newPasswordEdit = (EditText) findViewById(R.id.et_new_password);
        confirmNewPasswordEdit = (EditText) findViewById(R.id.et_confirm_new_password);

        currentPasswordLabel = (TextView) findViewById(R.id.tv_current_password);
        newPasswordLabel = (TextView) findViewById(R.id.tv_new_password);
        confirmNewPasswordLabel = (TextView) findViewById(R.id.tv_confirm_new_password);
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.DK) {
            // For DK the hints are set from strings and upper-cased, replacing the layout hints.
            currentPasswordEdit.setHint(ResourceHelper.getString(this, R.string.current_password).toUpperCase());
            newPasswordEdit.setHint(ResourceHelper.getString(this, R.string.new_password).toUpperCase());
            confirmNewPasswordEdit.setHint(ResourceHelper.getString(this, R.string.confirm_new_password).toUpperCase());
        }
        saveButton.setOnClickListener(this);

        confirmNewPasswordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    changePassword(SettingChangePasswordActivity.this.currentPasswordEdit.getText().toString(), SettingChangePasswordActivity.this.newPasswordEdit.getText().toString(), SettingChangePasswordActivity.this.confirmNewPasswordEdit.getText().toString());
                }
                // Returns true for every action, so the keyboard's default handling, such as
                // closing on Done, never runs.
                return true;
            }
        });

        currentPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On TB the floating labels are never toggled and keep their layout visibility.
                // The save button is still refreshed for every brand.
                if (PortfolioApp.getInstance().getBrand() != FossilBrand.TB) {
                    if (TextUtils.isEmpty(s)) {
                        currentPasswordLabel.setVisibility(View.GONE);
                    } else {
                        currentPasswordLabel.setVisibility(View.VISIBLE);
                    }
                }
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        confirmNewPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PortfolioApp.getInstance().getBrand() != FossilBrand.TB) {
                    if (TextUtils.isEmpty(s)) {
                        confirmNewPasswordLabel.setVisibility(View.GONE);
                    } else {
                        confirmNewPasswordLabel.setVisibility(View.VISIBLE);
                    }
                }
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        newPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PortfolioApp.getInstance().getBrand() != FossilBrand.TB) {
                    if (TextUtils.isEmpty(s)) {
                        newPasswordLabel.setVisibility(View.GONE);
                    } else {
                        newPasswordLabel.setVisibility(View.VISIBLE);
                    }
                }
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Applied after the watchers are attached, so any text this sets also triggers them.
        RtlLayoutUtils.applyRtlToEditText(currentPasswordEdit, (Context) this);
        RtlLayoutUtils.applyRtlToEditText(newPasswordEdit, (Context) this);
        RtlLayoutUtils.applyRtlToEditText(confirmNewPasswordEdit, (Context) this);
    }

    public void updateSaveButton() {
        // Enabled only when all three fields are non-empty. The alpha change is purely visual and
        // mirrors the enabled state.
        if (TextUtils.isEmpty(this.currentPasswordEdit.getText().toString()) || TextUtils.isEmpty(this.newPasswordEdit.getText().toString()) || TextUtils.isEmpty(this.confirmNewPasswordEdit.getText().toString())) {
            this.saveButton.setEnabled(false);
            this.saveButton.setAlpha(0.5f);
            return;
        }
        this.saveButton.setEnabled(true);
        this.saveButton.setAlpha(1.0f);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_close:
                finish();
                return;
            case R.id.bt_save:
                changePassword(this.currentPasswordEdit.getText().toString(), this.newPasswordEdit.getText().toString(), this.confirmNewPasswordEdit.getText().toString());
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_change_password);
        initViews();
        // Run once after setup because the watchers only fire on edits. Without it the button
        // would start enabled with empty fields.
        updateSaveButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_setting_change_password));
        AnalyticsTracker.getInstance((Context) this).logEvent("Settings_Password_Change");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingChangePasswordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Reached from both the save button and the keyboard Done action. The Done path bypasses the
     * save button's enabled state, so empty fields still get here and fail validation.
     */
    public final void changePassword(String oldPassword, String password, String passwordConfirm) {
        try {
            if (!validateInput(oldPassword, password, passwordConfirm)) {
                MFLogger.e(TAG, "Error inside " + TAG + ".changePassword - ERROR=INPUT_VALUE");
            } else if (isNetworkConnected()) {
                // The dialog cannot be cancelled, so it is the only guard against a second submit
                // while the request is pending. Every callback path must dismiss it.
                showLoadingDialogNotCancelable();
                // The callback holds the activity only weakly, so a finished activity is not kept
                // alive by a pending request. The confirm field is not sent; it is only checked
                // locally.
                MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new MFChangePasswordRequest(this, oldPassword, password), new ChangePasswordCallback(new WeakReference<>(this)));
            } else {
                ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
            }
        } catch (Exception e) {
            dismissLoadingDialog();
        }
    }

    /**
     * Shows a dialog on every rejection before returning false, so callers only log. The strings
     * must not be null; the callers pass EditText text.
     */
    public final boolean validateInput(String oldPassword, String password, String passwordConfirm) {
        // The old and the new password each need the minimum length; the confirmation must then
        // equal the new one.
        if (!MFUserValidation.isPasswordValid(oldPassword) || !MFUserValidation.isPasswordValid(password)) {
            PasswordDialogHelper.show((Context) this, 1);
            return false;
        } else if (!password.equals(passwordConfirm)) {
            PasswordDialogHelper.show((Context) this, 1);
            return false;
        } else if (!password.equals(oldPassword)) {
            return true;
        } else {
            PasswordDialogHelper.show((Context) this, 2);
            return false;
        }
    }

    public static class ChangePasswordCallback implements MFNetwork.MFServerResultCallback {
        public WeakReference<SettingChangePasswordActivity> activityRef;

        public ChangePasswordCallback(WeakReference<SettingChangePasswordActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onFail(int code, MFResponse response) {
            // Every handler checks the weak reference first. A null result means the activity is
            // gone, and then nothing is shown.
            if (activityRef.get() == null) {
                return;
            }
            MFLogger.e(TAG, "Error Inside " + TAG + ".changePassword - code=" + code + ", response=" + response);
            activityRef.get().dismissLoadingDialog();
            // 503 and 504 are reported as server maintenance
            if (code != 503 && code != 504) {
                // Any other failure code, including wrong current password, shows the same dialog
                // 1 that input validation uses.
                PasswordDialogHelper.show((Context) activityRef.get(), 1);
            } else {
                ErrorOnboardingActivity.startErrorActivity((Context) activityRef.get(), ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE);
            }
        }

        @Override
        public void onSuccess(MFResponse response) {
            if (activityRef.get() == null) {
                return;
            }
            MFLogger.d(TAG, "Inside " + TAG + ".changePassword - SUCCESS - code=" + response.getHttpReturnCode());
            activityRef.get().dismissLoadingDialog();
            // The success dialog is shown with the activity's context just before finish() is
            // called on it.
            PasswordDialogHelper.show((Context) activityRef.get(), 0);
            activityRef.get().finish();
        }
    }
}
