package com.evlaria.frameworks.profile;

import static com.portfolio.platform.activity.OnboardingTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.evlaria.frameworks.network.manager.MFNetwork;
import com.portfolio.platform.ApiServerTestBase;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.activity.OnboardingTestSupport;
import com.portfolio.platform.activity.OnboardingTestSupport.Job;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account jobs of MFProfile, sent through MFNetwork to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MFProfileTest extends ApiServerTestBase {
    private static final String EMAIL = "ada@example.com";
    private static final String PASSWORD = "first-secret";

    private MFProfile profile;

    @Before
    public void setUp() {
        profile = startProfile();
    }

    @Test
    public void signUpStoresTheSessionAndLoadsTheUser() {
        signUpAndLoad();

        assertNotNull(profile.getAccessToken());
        assertEquals(EMAIL, profile.getCurrentUser().getEmail());
        // For a user created here, the user id and the object id are the same value.
        assertEquals(profile.getCurrentUser().getUserId(), profile.getCurrentUser().getUserObjectId());
    }

    @Test
    public void signUpWithATakenEmailFailsWithConflict() {
        signUpAndLoad();
        assertEquals(409, run(signUp(EMAIL, "other-secret")));
    }

    @Test
    public void logInChecksThePassword() {
        signUpAndLoad();
        String signUpToken = profile.getAccessToken();

        // A refused login leaves the session from sign-up in place.
        assertEquals(401, run(logIn(EMAIL, "wrong-secret")));
        assertEquals(signUpToken, profile.getAccessToken());

        assertEquals(0, run(logIn(EMAIL, PASSWORD)));
        assertNotNull(profile.getAccessToken());
        // A successful login replaces the session with a new token.
        assertEquals(false, signUpToken.equals(profile.getAccessToken()));
    }

    @Test
    public void loadUserInfoReadsTheUserTheServerStored() {
        signUpAndLoad();
        final MFUser user = profile.getCurrentUser();
        user.setFirstName("Ada");
        assertEquals(0, run(new Job() {
            @Override
            public void start(MFProfile.Callback callback) {
                profile.updateCurrentUser(user, callback);
            }
        }));
        // Changed only on the local object after the update, so the load below must overwrite it
        // with the server's "Ada".
        user.setFirstName("changed here only");

        assertEquals(0, run(new Job() {
            @Override
            public void start(MFProfile.Callback callback) {
                profile.loadUserInfo(callback);
            }
        }));
        assertEquals("Ada", profile.getCurrentUser().getFirstName());
        assertEquals(MFProfile.LOAD_SUCCESS, profile.isLoaded());
    }

    @Test
    public void resetPasswordTakesTheMailedToken() {
        signUpAndLoad();
        assertEquals(0, run(new Job() {
            @Override
            public void start(MFProfile.Callback callback) {
                profile.sendResetPassword(context, EMAIL, callback);
            }
        }));
        // Any token other than the mailed one is refused with 401.
        assertEquals(401, run(resetPassword("not-the-token", "new-secret")));

        assertEquals(0, run(resetPassword(server.lastMailedToken(EMAIL), "new-secret")));
        // The mailed token is used up once the password is reset.
        assertNull(server.lastMailedToken(EMAIL));
        // The old password no longer works after the reset.
        assertEquals(401, run(logIn(EMAIL, PASSWORD)));
        assertEquals(0, run(logIn(EMAIL, "new-secret")));
    }

    @Test
    public void cleanCurrentUserDataDeletesTheAccount() {
        signUpAndLoad();
        assertEquals(0, run(new Job() {
            @Override
            public void start(MFProfile.Callback callback) {
                profile.cleanCurrentUserData(callback);
            }
        }));

        // The stored session now belongs to a deleted account, so the load fails and isLoaded
        // reports LOAD_FAILED.
        assertEquals(401, run(new Job() {
            @Override
            public void start(MFProfile.Callback callback) {
                profile.loadUserInfo(callback);
            }
        }));
        assertEquals(MFProfile.LOAD_FAILED, profile.isLoaded());
        assertEquals(401, run(logIn(EMAIL, PASSWORD)));
    }

    @Test
    public void withoutNetworkNothingIsSent() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device counts as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        int requestIdBefore = MFNetwork.getInstance(context).getRequestId();

        assertEquals(601, run(signUp(EMAIL, PASSWORD)));
        // The request id counter has not moved, so no request was even built.
        assertEquals(0, MFNetwork.getInstance(context).getRequestId() - requestIdBefore);
    }

    /**
     * Signs up EMAIL and waits for the user load the sign-up starts.
     */
    private void signUpAndLoad() {
        assertEquals(0, run(signUp(EMAIL, PASSWORD)));
        // Waits on the load that sign-up starts, since run only waits for the sign-up callback
        // itself.
        OnboardingTestSupport.waitFor(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return profile.isLoaded() == MFProfile.LOAD_SUCCESS;
            }
        }, "no answer from the server");
    }

    /**
     * Each factory captures its arguments in final parameters so the job can be run later, or run
     * more than once.
     */
    private Job signUp(final String email, final String password) {
        return new Job() {
            @Override
            public void start(MFProfile.Callback callback) {
                profile.signUp(context, email, password, callback);
            }
        };
    }

    private Job logIn(final String email, final String password) {
        return new Job() {
            @Override
            public void start(MFProfile.Callback callback) {
                profile.loginWithEmail(email, password, callback);
            }
        };
    }

    private Job resetPassword(final String token, final String newPassword) {
        return new Job() {
            @Override
            public void start(MFProfile.Callback callback) {
                // The reset always targets EMAIL; only the token and the new password vary.
                profile.changePassword(context, EMAIL, token, newPassword, callback);
            }
        };
    }
}
