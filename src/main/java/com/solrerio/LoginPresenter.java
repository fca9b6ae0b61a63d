/*
 * Keeps the login form's state across view restarts and draws it again in start. The setters
 * recheck the login button, email login validates on the device before calling MFProfile, and
 * service login runs socialLoginUseCase through useCaseHandler. Both paths end in
 * loadUserAndContinue, which picks the next screen, and both turn failure codes into view errors
 * through showLoginError.
 */
package com.solrerio;

import android.app.Activity;
import android.text.TextUtils;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.evlaria.frameworks.profile.MFUserValidation;

/**
 * Drives the log-in screen: keeps the typed email and password with their error flags, logs in
 * by email through MFProfile or by a sign-in service through SocialLoginUseCase, and then sends
 * the user to profile setup, pairing or the dashboard by the loaded profile.
 */
public class LoginPresenter {
    public static final String TAG = LoginPresenter.class.getSimpleName();
    /** SocialLoginUseCase's codes for the sign-in services. */
    public static final int SSO_FACEBOOK = 101;
    public static final int SSO_GOOGLE = 102;
    public static final int SSO_WEIBO = 103;
    public static final int SSO_WECHAT = 104;

    public final LoginView view;
    public final UseCaseHandler useCaseHandler;
    public final SocialLoginUseCase socialLoginUseCase;
    /**
     * Both start as empty strings and the setters never store null, so getEmail and getPassword
     * return a string as long as the fields are set only through the setters.
     */
    public String email = "";
    public String password = "";
    public boolean emailError;
    /**
     * Besides the setters, these are set by failed attempts and cleared when a valid email is
     * sent, so start can show the errors again after a restart.
     */
    public boolean emailPasswordError;

    public LoginPresenter(LoginView view, UseCaseHandler useCaseHandler, SocialLoginUseCase socialLoginUseCase) {
        this.view = Preconditions2.checkNotNull(view, "view cannot be null!");
        this.useCaseHandler = Preconditions2.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.socialLoginUseCase = Preconditions2.checkNotNull(socialLoginUseCase, "socialLoginUseCase cannot be null!");
        // The view receives this presenter while it is still being constructed, before the caller
        // gets it back.
        view.setPresenter(this);
    }

    /** Shows the kept form and its errors again. */
    public void start() {
        view.showEmail(email);
        view.showPassword(password);
        // Only errors kept in the flags are shown again; server and network errors are not stored
        // and are gone after a restart.
        if (emailError) {
            view.showEmailError();
        }
        if (emailPasswordError) {
            view.showEmailPasswordError();
        }
        view.updateSocialLoginVisibility();
        refreshLoginButton();
    }

    public void stop() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        // Null is stored as an empty string, so getEmail gives the view a string to show.
        this.email = email == null ? "" : email;
        refreshLoginButton();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password == null ? "" : password;
        refreshLoginButton();
    }

    public boolean isEmailError() {
        return emailError;
    }

    public void setEmailError(boolean emailError) {
        this.emailError = emailError;
    }

    public boolean isEmailPasswordError() {
        return emailPasswordError;
    }

    public void setEmailPasswordError(boolean emailPasswordError) {
        this.emailPasswordError = emailPasswordError;
    }

    /** Login is offered once both fields hold something. */
    public final void refreshLoginButton() {
        // Only presence is checked here and the email format is checked later, in loginWithEmail;
        // for example a single letter in each field already enables the button.
        view.enableLogin(!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password));
    }

    /**
     * An email the validation refuses is an email error and nothing is sent; a refused password
     * (401, 404) is an email/password error.
     */
    public void loginWithEmail() {
        // Validation happens before any request, and the password is not checked on the device at
        // all.
        if (!MFUserValidation.isEmailValid(email)) {
            emailError = true;
            view.showEmailError();
            return;
        }
        // Both flags are cleared before the request, so an old error is not shown again if start
        // runs while the request is in flight.
        emailError = false;
        emailPasswordError = false;
        MFProfile.getInstance().loginWithEmail(email, password, new MFProfile.Callback() {
            @Override
            public void onFail(MFResponse result, int errorCode) {
                MFLogger.d(TAG, "loginWithEmail - onFail errorCode=" + errorCode);
                showLoginError(errorCode);
            }

            @Override
            public void onSuccess() {
                MFLogger.d(TAG, "loginWithEmail - onSuccess");
                // Success here only means the credentials were accepted; the next screen waits
                // until the user profile has loaded.
                loadUserAndContinue();
            }
        });
    }

    public void loginWithFacebook(Activity activity) {
        loginWithService(activity, SSO_FACEBOOK);
    }

    public void loginWithGoogle(Activity activity) {
        loginWithService(activity, SSO_GOOGLE);
    }

    public void loginWithWeibo(Activity activity) {
        loginWithService(activity, SSO_WEIBO);
    }

    public void loginWithWechat(Activity activity) {
        loginWithService(activity, SSO_WECHAT);
    }

    /**
     * All four service methods end up here; ssoType is passed unchanged into
     * SocialLoginUseCase.LoginRequest along with the activity.
     */
    public final void loginWithService(Activity activity, int ssoType) {
        useCaseHandler.execute(socialLoginUseCase, new SocialLoginUseCase.LoginRequest(activity, ssoType),
                new UseCase.UseCaseCallback<SocialLoginUseCase.LoginResult, SocialLoginUseCase.LoginError>() {
                    @Override
                    public void onSuccess(SocialLoginUseCase.LoginResult response) {
                        switch (response.getResult()) {
                            // A new service account goes straight to profile setup without loading
                            // the user.
                            case NEW_USER:
                                view.showSetupUserInfo();
                                break;
                            case SUCCESS:
                                loadUserAndContinue();
                                break;
                            case ERROR_SERVER_UNAVAILABLE:
                                view.showServerError();
                                break;
                            case ERROR:
                                view.showGeneralError();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(SocialLoginUseCase.LoginError error) {
                        // Use-case errors reach the view as they are, without changing the error
                        // flags.
                        view.showSsoResult(error.getError());
                    }
                });
    }

    public final void showLoginError(int errorCode) {
        switch (errorCode) {
            // Example: a 404 from either request sets emailPasswordError, so the message comes
            // back after a restart, while a 503 shows a server error that is not kept.
            case 401:
            case 404:
                emailPasswordError = true;
                view.showEmailPasswordError();
                break;
            case 503:
            case 504:
                view.showServerError();
                break;
            case 601:
                view.showNetworkError();
                break;
            // Any code not listed, 0 included, falls back to the general error.
            default:
                view.showGeneralError();
                break;
        }
    }

    /** Loads the signed-in user, then opens the step the profile still lacks. */
    public final void loadUserAndContinue() {
        // Shared by both login paths; a failed profile load is reported through the same code
        // mapping as a failed login.
        MFProfile.getInstance().loadUserInfo(new MFProfile.Callback() {
            @Override
            public void onFail(MFResponse result, int errorCode) {
                showLoginError(errorCode);
            }

            @Override
            public void onSuccess() {
                MFUser user = MFProfile.getInstance().getCurrentUser();
                // A null user is treated as an unfinished registration, and registration is
                // checked before onboarding, so a user lacking both goes to setup first.
                if (user == null || !user.isRegistrationComplete()) {
                    view.showSetupUserInfo();
                } else if (!user.isAllOnboardingComplete()) {
                    view.showPairingOnboarding();
                } else {
                    view.showDashboard();
                }
            }
        });
    }
}
