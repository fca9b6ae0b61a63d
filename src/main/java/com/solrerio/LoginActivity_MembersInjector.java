/*
 * Sets LoginActivity.loginPresenter from the provider passed at construction; create only wraps
 * the constructor.
 */
package com.solrerio;

import com.portfolio.platform.activity.authenticate.login.LoginActivity;

/**
 * Injects the login presenter into the activity's field from the provider, called on every
 * injection.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    public final Provider<LoginPresenter> loginPresenterProvider;

    public LoginActivity_MembersInjector(Provider<LoginPresenter> loginPresenterProvider) {
        this.loginPresenterProvider = loginPresenterProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> loginPresenterProvider) {
        return new LoginActivity_MembersInjector(loginPresenterProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // A null activity fails with a NullPointerException before the provider is touched, so no
        // presenter is built for nothing.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, so injecting twice can replace the presenter the
        // activity already holds.
        instance.loginPresenter = this.loginPresenterProvider.get();
    }
}
