/*
 * Extends BaseView with LoginPresenter as its type argument, which binds the screen to that
 * presenter. The rest are one-way commands: toggling the login action, filling the fields, one
 * method per error kind and one per next screen.
 */
package com.solrerio;

/**
 * The log-in screen as its presenter drives it: the form, its errors and where a login leads.
 */
public interface LoginView extends BaseView<LoginPresenter> {
    void enableLogin(boolean enable);

    void showEmail(String email);

    void showPassword(String password);

    void showEmailError();

    void showEmailPasswordError();

    void showConnectionError();

    void showNetworkError();

    void showServerError();

    void showGeneralError();

    void showGooglePlayServiceError(int errorCode);

    void showSsoResult(ApiException2 e);

    void showDashboard();

    void showSetupUserInfo();

    void showSetupUnit();

    void showPairingOnboarding();

    void showUpdateFirmware(String deviceSerial, String deviceModel, boolean isSkipOtaEnabled);

    void updateSocialLoginVisibility();
}
