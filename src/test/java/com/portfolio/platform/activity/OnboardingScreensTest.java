/*
 * Smoke tests that each welcome, sign-up, log-in and onboarding screen can be built from the
 * intent its own start method sends, and that it shows a view from its layout. The start method is
 * called on the support's launcher. support.open then checks that the queued intent names the
 * expected class, builds the activity from it and idles the looper. The first test also clicks
 * through the welcome screen's panels. The second signs up a user first, since the onboarding
 * screens open for an existing account.
 */
package com.portfolio.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.emporioarmani.connected.R;
import com.portfolio.platform.activity.authenticate.login.LoginActivity;
import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightActivity;
import com.solrerio.OnboardingNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each welcome, sign-up, log-in and onboarding screen opens from the intent its start method
 * sends, with its layout.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingScreensTest {
    private OnboardingTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new OnboardingTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private static void assertShows(Activity activity, int viewId) {
        // A view id missing from the inflated layout yields null, so the message names the screen
        // that lacks it.
        View view = activity.findViewById(viewId);
        assertNotNull(activity.getClass().getSimpleName() + " lacks its layout", view);
    }

    @Test
    public void screensBeforeAnAccountOpen() {
        WelcomeScreenActivity.start(support.launcher);
        WelcomeScreenActivity welcome = support.open(WelcomeScreenActivity.class);
        assertShows(welcome, R.id.bt_log_in);
        // The brand's status bar styling keeps the content below the action bar.
        int[] signUpAt = new int[2];
        // Index 1 holds the button's y position in window coordinates; it must be at or below the
        // action bar's height, and a zero bar height also fails.
        welcome.findViewById(R.id.bt_sign_up).getLocationInWindow(signUpAt);
        int bar = welcome.getSupportActionBar().getHeight();
        assertTrue("content under the action bar", bar > 0 && signUpAt[1] >= bar);
        // Log-in tap swaps the sign-up panel for the log-in panel, whose email button opens the log-in screen.
        welcome.findViewById(R.id.bt_log_in).performClick();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.loginContainer).getVisibility());
        assertEquals(View.GONE, welcome.findViewById(R.id.signUpContainer).getVisibility());
        welcome.findViewById(R.id.bt_log_in_email).performClick();
        // Only the started intent is taken; the welcome screen stays current, so its other buttons
        // can still be clicked below.
        support.waitForNext(welcome, LoginActivity.class);
        // The sign-up header brings the sign-up panel back.
        welcome.findViewById(R.id.rl_top_header_sign_up).performClick();
        assertEquals(View.GONE, welcome.findViewById(R.id.loginContainer).getVisibility());
        welcome.findViewById(R.id.bt_sign_up).performClick();
        // Sign-up reveals the hidden container holding the sign-up options before the email option
        // is tapped.
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.hiddenContainer).getVisibility());
        welcome.findViewById(R.id.bt_sign_up_email).performClick();
        support.waitForNext(welcome, SignUpActivity.class);

        // From here each start is followed by its own open, since open takes the launcher's next
        // started intent and each intent can be taken only once.
        SignUpActivity.start(support.launcher);
        assertShows(support.open(SignUpActivity.class), R.id.et_signup_email);

        LoginActivity.start(support.launcher);
        assertShows(support.open(LoginActivity.class), R.id.login);

        ForgotPasswordActivity.start(support.launcher);
        assertShows(support.open(ForgotPasswordActivity.class), R.id.et_email);

        ErrorOnboardingActivity.startErrorActivity(support.launcher, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
        assertShows(support.open(ErrorOnboardingActivity.class), R.id.bt_continue);
    }

    @Test
    public void onboardingScreensOpenForASignedUpUser() {
        support.signUp("screens@example.com", "screens-secret1");

        SetupUserInfoActivity.start(support.launcher, false);
        assertShows(support.open(SetupUserInfoActivity.class), R.id.et_sign_up_firstname);

        OnboardingNavigator.start(support.launcher, true);
        assertShows(support.open(SetupUnitsActivity.class), R.id.ticket_ft);

        FitnessOnboardingSetHeightActivity.launch(support.launcher, "metric", "metric");
        assertShows(support.open(FitnessOnboardingSetHeightActivity.class), R.id.number_picker_one);

        // The Base classes' launch methods send intents for the concrete FitnessOnboarding
        // screens, and open asserts the class named in each intent.
        BaseFitnessOnboarding2Activity.launch(support.launcher, "metric");
        assertShows(support.open(FitnessOnboarding2Activity.class), R.id.weightPicker);

        BaseFitnessOnboarding3Activity.launch(support.launcher);
        assertShows(support.open(FitnessOnboarding3Activity.class), R.id.stepGoalPicker);

        BaseFitnessOnboarding4Activity.launchOnboarding(support.launcher);
        assertShows(support.open(FitnessOnboarding4Activity.class), R.id.sleepGoalPicker);

        SetupCompletedActivity.start(support.launcher);
        assertShows(support.open(SetupCompletedActivity.class), R.id.continue_btn);

        BaseGetStartActivity.launchNextScreen(support.launcher);
        assertShows(support.open(GetStartActivity.class), R.id.viewpager);

        NewPolicyActivity.start(support.launcher, 2);
        assertShows(support.open(NewPolicyActivity.class), R.id.fragment_container);
    }
}
