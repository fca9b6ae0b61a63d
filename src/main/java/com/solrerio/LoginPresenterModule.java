/*
 * Holds the login view and the API availability checker given at construction and returns each
 * unchanged from its provide methods, which factories such as
 * LoginPresenterModule_ProvideViewFactory call.
 */
package com.solrerio;

/**
 * Supplies the login screen's view to its presenter; the activity also hands in the Play Services
 * availability checker.
 */
public class LoginPresenterModule {
    public final LoginView view;
    public final ApiAvailability apiAvailability;

    public LoginPresenterModule(LoginView view, ApiAvailability apiAvailability) {
        this.view = view;
        this.apiAvailability = apiAvailability;
    }

    public LoginView provideView() {
        return view;
    }

    public ApiAvailability provideApiAvailability() {
        return apiAvailability;
    }
}
