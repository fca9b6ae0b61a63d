/*
 * Component interface exposing one injection entry point, for the login activity.
 */
package com.solrerio;

import com.portfolio.platform.activity.authenticate.login.LoginActivity;

public interface LoginComponent {
    /**
     * Supplies the login presenter to the login activity.
     */
    void inject(LoginActivity loginActivity);
}
