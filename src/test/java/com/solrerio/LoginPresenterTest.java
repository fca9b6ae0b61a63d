/*
 * Drives LoginPresenter against the test API server, using a view that records each call it gets.
 * setUp signs an account up first, so logins have a real account to match. The presenter runs its
 * use cases through a UseCaseHandler, so results reach the view later and tests poll for them with
 * waitForCall. The email-format check answers at once, so that test reads the last recorded call
 * directly and uses the network request id to show that no request went out.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.ApiServerTestBase;
import com.portfolio.platform.activity.OnboardingTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Logging in by email from the log-in screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest extends ApiServerTestBase {
    private static final String EMAIL = "lin@example.com";
    private static final String PASSWORD = "right-secret";

    /**
     * Created fresh for each test, so the recorded calls start empty.
     */
    private RecordingView view;
    private LoginPresenter presenter;

    @Before
    public void setUp() {
        startProfile();
        view = new RecordingView();
        presenter = new LoginPresenter(view, new UseCaseHandler(new UseCaseScheduler()), new SocialLoginUseCase());
        // OnboardingTestSupport.run must return 0 for the sign-up; the account made here is the
        // one every test logs in with.
        assertEquals("sign-up", 0, OnboardingTestSupport.run(new OnboardingTestSupport.Job() {
            @Override
            public void start(MFProfile.Callback callback) {
                MFProfile.getInstance().signUp(context, EMAIL, PASSWORD, callback);
            }
        }));
    }

    @Test
    public void aNewAccountGoesOnToProfileSetup() {
        presenter.setEmail(EMAIL);
        presenter.setPassword(PASSWORD);
        // Once both fields are set, login is enabled, and that is the last thing the view was
        // told.
        assertEquals("enableLogin true", view.calls.get(view.calls.size() - 1));

        presenter.loginWithEmail();
        // For the account just signed up, a successful login ends on the profile-setup screen.
        waitForCall("showSetupUserInfo");
    }

    @Test
    public void aWrongPasswordIsAnEmailPasswordError() {
        presenter.setEmail(EMAIL);
        presenter.setPassword("wrong-secret");
        presenter.loginWithEmail();

        waitForCall("showEmailPasswordError");
        // The presenter also keeps the error as its own state, not only as a view call.
        assertTrue(presenter.isEmailPasswordError());
    }

    @Test
    public void anInvalidEmailIsRefusedWithoutARequest() {
        // An unchanged request id after the attempt is the evidence that the presenter sent no
        // request.
        int requestIdBefore = MFNetwork.getInstance(context).getRequestId();
        presenter.setEmail("not-an-email");
        presenter.setPassword(PASSWORD);
        presenter.loginWithEmail();

        // The format check runs before any request, so the error is already the last call without
        // waiting.
        assertEquals("showEmailError", view.calls.get(view.calls.size() - 1));
        assertTrue(presenter.isEmailError());
        assertEquals(requestIdBefore, MFNetwork.getInstance(context).getRequestId());
    }

    private void waitForCall(final String call) {
        // Gives the asynchronous login up to ten seconds; on timeout the failure message lists
        // every call the view received.
        long end = System.currentTimeMillis() + 10000;
        while (!view.calls.contains(call)) {
            if (System.currentTimeMillis() > end) {
                fail("no " + call + ", the view got " + view.calls);
            }
            // Lets pending work run between checks, so the presenter's result can reach the view.
            OnboardingTestSupport.idle();
        }
    }

    /** Records what the presenter asked the screen to do. */
    private static final class RecordingView implements LoginView {
        /**
         * Each entry is the method name; only enableLogin adds its argument, because tests check
         * whether login was enabled.
         */
        final List<String> calls = new ArrayList<String>();

        @Override
        public void setPresenter(LoginPresenter presenter) {
            calls.add("setPresenter");
        }

        @Override
        public void enableLogin(boolean enable) {
            calls.add("enableLogin " + enable);
        }

        @Override
        public void showEmail(String email) {
            calls.add("showEmail");
        }

        @Override
        public void showPassword(String password) {
            calls.add("showPassword");
        }

        @Override
        public void showEmailError() {
            calls.add("showEmailError");
        }

        @Override
        public void showEmailPasswordError() {
            calls.add("showEmailPasswordError");
        }

        @Override
        public void showConnectionError() {
            calls.add("showConnectionError");
        }

        @Override
        public void showNetworkError() {
            calls.add("showNetworkError");
        }

        @Override
        public void showServerError() {
            calls.add("showServerError");
        }

        @Override
        public void showGeneralError() {
            calls.add("showGeneralError");
        }

        @Override
        public void showGooglePlayServiceError(int errorCode) {
            calls.add("showGooglePlayServiceError");
        }

        @Override
        public void showSsoResult(ApiException2 e) {
            calls.add("showSsoResult");
        }

        @Override
        public void showDashboard() {
            calls.add("showDashboard");
        }

        @Override
        public void showSetupUserInfo() {
            calls.add("showSetupUserInfo");
        }

        @Override
        public void showSetupUnit() {
            calls.add("showSetupUnit");
        }

        @Override
        public void showPairingOnboarding() {
            calls.add("showPairingOnboarding");
        }

        @Override
        public void showUpdateFirmware(String deviceSerial, String deviceModel, boolean isSkipOtaEnabled) {
            calls.add("showUpdateFirmware");
        }

        @Override
        public void updateSocialLoginVisibility() {
            calls.add("updateSocialLoginVisibility");
        }
    }
}
