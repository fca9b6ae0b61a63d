/*
 * Signs a user up through OnboardingTestSupport, opens the log-in screen through
 * LoginActivity.start and submits its form with the same credentials. It then expects the app to
 * move on to SetupUserInfoActivity with a new access token in MFProfile.
 */
package com.portfolio.platform.activity.authenticate.login;

import static org.junit.Assert.assertNotEquals;

import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.activity.OnboardingTestSupport;
import com.portfolio.platform.activity.SetupUserInfoActivity;
import com.portfolio.platform.ui.authenticate.login.LoginFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in from the log-in screen reaches the API replacement through MFProfile. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private OnboardingTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new OnboardingTestSupport();
        support.signUp("lovelace@example.com", "engine-1843");
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void logInOpensTheProfileStepForAnUnfinishedAccount() {
        // Token left behind by sign-up; the last assertion holds only if logging in replaced it,
        // so a screen that never made the request fails.
        String signUpToken = MFProfile.getInstance().getAccessToken();
        LoginActivity.start(support.launcher);
        LoginActivity login = support.open(LoginActivity.class);
        // The form is the fragment in the content container, and the test fills its fields
        // directly.
        LoginFragment form = (LoginFragment) login.getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);

        form.mEmail.setText("lovelace@example.com");
        form.mPassword.setText("engine-1843");
        form.mLogin.performClick();

        support.waitForNext(login, SetupUserInfoActivity.class);
        assertNotEquals(signUpToken, MFProfile.getInstance().getAccessToken());
    }
}
