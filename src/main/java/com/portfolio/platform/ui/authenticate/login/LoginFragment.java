package com.portfolio.platform.ui.authenticate.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.ApiAvailability;
import com.solrerio.ApiException2;
import com.solrerio.AppLogger;
import com.solrerio.BaseFragment2;
import com.solrerio.DrawableUtils;
import com.solrerio.DrawerHelper;
import com.solrerio.ErrorDialogHelper;
import com.solrerio.FirmwareUpdateActivity;
import com.solrerio.LoginPresenter;
import com.solrerio.LoginView;
import com.solrerio.OnboardingNavigator;
import com.solrerio.Preconditions2;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.activity.BasePairingOnboardingActivity;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.activity.ForgotPasswordActivity;
import com.portfolio.platform.activity.SetupUserInfoActivity;

import java.util.Locale;

/**
 * Login screen view: forwards input and clicks to the presenter and carries out the navigation it
 * asks for.
 */
public class LoginFragment extends BaseFragment2 implements LoginView {
    public static final String TAG = LoginFragment.class.getSimpleName();
    public Button mLogin;
    public EditText mEmail;
    public EditText mPassword;
    public View mEmailHint;
    public View mPasswordHint;
    public View mEmailError;
    public View mEmailErrorLine;
    public View mEmailPasswordError;
    public View mPasswordErrorLine;
    public View mllLoginSocial;
    public View mllLoginSocialChina;
    private LoginPresenter presenter;

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void enableLogin(boolean enable) {
        MFLogger.d(TAG, "enableLogin - isEnable: " + enable);
        mLogin.setEnabled(enable);
        mLogin.setTextColor(DrawableUtils.getColor(getContext(), enable ? R.color.black : R.color.gray));
    }

    @Override
    public void showEmailPasswordError() {
        MFLogger.d(TAG, "showEmailPasswordError");
        mEmailPasswordError.setVisibility(View.VISIBLE);
        mPasswordErrorLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmailError() {
        MFLogger.d(TAG, "showEmailError");
        mEmailError.setVisibility(View.VISIBLE);
        mEmailErrorLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPassword(String password) {
        // Nothing about the password value is logged, unlike showEmail.
        MFLogger.d(TAG, "showPassword");
        mPassword.setText(password);
    }

    @Override
    public void showEmail(String email) {
        MFLogger.d(TAG, "showEmail - email: " + email);
        mEmail.setText(email);
    }

    @Override
    public void showConnectionError() {
        MFLogger.d(TAG, "showConnectionError");
        ErrorDialogHelper.showConnectionErrorDialog(this);
    }

    @Override
    public void showPairingOnboarding() {
        MFLogger.d(TAG, "showPairingOnboarding");
        Activity activity = getActivity();
        // Navigation is skipped when the fragment is detached; otherwise the login activity is
        // closed so back does not return here.
        if (activity != null) {
            BasePairingOnboardingActivity.launch(getActivity());
            activity.finish();
        }
    }

    @Override
    public void showGooglePlayServiceError(int errorCode) {
        MFLogger.d(TAG, "showGooglePlayServiceError - errorCode: " + errorCode);
        if (getActivity() != null) {
            // A null dialog means the code has no resolution UI, and nothing is shown.
            Dialog errorDialog = ApiAvailability.getInstance().getErrorDialog(getActivity(), errorCode, 0);
            if (errorDialog != null) {
                errorDialog.show();
            }
        }
    }

    @Override
    public void showServerError() {
        MFLogger.d(TAG, "showServerError");
        ErrorDialogHelper.showServerErrorDialog(this);
    }

    @Override
    public void showDashboard() {
        MFLogger.d(TAG, "showDashboard");
        Activity activity = getActivity();
        if (activity != null) {
            DashboardActivity.start(activity);
            activity.finish();
        }
    }

    @Override
    public void showSsoResult(ApiException2 e) {
        MFLogger.d(TAG, "showSSOResult");
        // A finishing activity cannot start the resolution, so the call is skipped.
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                // Request code 922 identifies this result in the activity; a failed launch falls
                // back to the general error dialog.
                e.startResolutionForResult(getActivity(), 922);
            } catch (IntentSender.SendIntentException sendIntentException) {
                AppLogger.error(TAG, "Intent sender exception");
                showGeneralError();
            }
        }
    }

    @Override
    public void showSetupUserInfo() {
        MFLogger.d(TAG, "showSetupUserInfo");
        Activity activity = getActivity();
        if (activity != null) {
            SetupUserInfoActivity.start(getActivity(), true);
            activity.finish();
        }
    }

    @Override
    public void showSetupUnit() {
        MFLogger.d(TAG, "showSetupUnit");
        Activity activity = getActivity();
        if (activity != null) {
            OnboardingNavigator.start(getActivity());
            activity.finish();
        }
    }

    @Override
    public void showUpdateFirmware(String deviceSerial, String deviceModel, boolean isSkipOtaEnabled) {
        MFLogger.d(TAG, "showUpdateFirmware - deviceSerial: " + deviceSerial + " - deviceModel: " + deviceModel
                + " - resetRetry: " + isSkipOtaEnabled);
        Activity activity = getActivity();
        if (activity != null) {
            FirmwareUpdateActivity.startWithRetry(getActivity(), deviceSerial, deviceModel, isSkipOtaEnabled);
            activity.finish();
        }
    }

    @Override
    public void updateSocialLoginVisibility() {
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        String locale = language + "_" + country;
        // Only a default locale of exactly zh_CN, in any letter case, shows the China sign-in row;
        // all others, zh_TW included, get the standard one.
        if (locale.equalsIgnoreCase("zh_CN")) {
            mllLoginSocialChina.setVisibility(View.VISIBLE);
            mllLoginSocial.setVisibility(View.GONE);
        } else {
            mllLoginSocialChina.setVisibility(View.GONE);
            mllLoginSocial.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetworkError() {
        MFLogger.d(TAG, "showNetworkError");
        ErrorDialogHelper.showNetworkErrorDialog(this);
    }

    @Override
    public void showGeneralError() {
        MFLogger.d(TAG, "showGeneralError");
        ErrorDialogHelper.showGeneralErrorDialog(this);
    }

    public void onBackPress() {
        MFLogger.d(TAG, "onBackPress");
        // Assumes the fragment is attached; getActivity() would be null otherwise.
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MFLogger.d(TAG, "onCreateView R.layout.login_fragment");
        View view = inflater.inflate(R.layout.login_fragment, container, false);
        return view;
    }

    public void onForgotPasswordClick() {
        MFLogger.d(TAG, "onForgotPasswordClick");
        ForgotPasswordActivity.start(getActivity());
    }

    public void onLoginEmailClick() {
        MFLogger.d(TAG, "onLoginEmailClick");
        presenter.loginWithEmail();
    }

    public void onLoginFacebookClick() {
        MFLogger.d(TAG, "onLoginFacebookClick");
        presenter.loginWithFacebook(getActivity());
    }

    public void onLoginGoogleClick() {
        MFLogger.d(TAG, "onLoginGoogleClick");
        presenter.loginWithGoogle(getActivity());
    }

    public void onLoginWeiboClick() {
        MFLogger.d(TAG, "onLoginWeiboClick");
        presenter.loginWithWeibo(getActivity());
    }

    public void onLoginWechatClick() {
        MFLogger.d(TAG, "onLoginWechatClick");
        presenter.loginWithWechat(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MFLogger.d(TAG, "onPause");
        // The presenter runs only while resumed: started in onResume, stopped here.
        presenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        MFLogger.d(TAG, "onResume");
        if (getActivity() != null) {
            // Drawer setup is redone on every resume while attached.
            DrawerHelper.applyStatusBar(getActivity());
        }
        presenter.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the listeners, because mEmail and mPassword are null until
        // bound.
        ButterKnife.bind(this, view);
        mEmail.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Editing the email clears only the email error; the combined error stays until the
            // password changes.
            public void afterTextChanged(Editable s) {
                String email = s.toString();
                presenter.setEmail(email);
                // The floating hint shows only while the field has text.
                mEmailHint.setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
                presenter.setEmailError(false);
                mEmailError.setVisibility(View.GONE);
                mEmailErrorLine.setVisibility(View.GONE);
            }
        });
        mPassword.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Editing the password clears the combined email and password error, not the
            // email-only error.
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                presenter.setPassword(password);
                mPasswordHint.setVisibility(TextUtils.isEmpty(password) ? View.GONE : View.VISIBLE);
                presenter.setEmailPasswordError(false);
                mEmailPasswordError.setVisibility(View.GONE);
                mPasswordErrorLine.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {
        MFLogger.d(TAG, "setPresenter");
        // A null presenter fails here, not later in a lifecycle callback.
        Preconditions2.checkNotNull(presenter);
        this.presenter = presenter;
    }
}
