/*
 * Drives the onboarding screens through a Facebook sign-up without contacting Facebook. After the
 * sign-up buttons are clicked, the test waits for the SDK's FacebookActivity to be launched and
 * feeds a fabricated successful result back into the welcome activity. It then waits for
 * SetupUserInfoActivity and checks that the stored session is the server's own token, not the
 * Facebook one. OnboardingTestSupport is created fresh for each test and stopped afterwards.
 */
package com.evlaria.frameworks.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.portfolio.platform.activity.OnboardingTestSupport;
import com.portfolio.platform.activity.SetupUserInfoActivity;
import com.portfolio.platform.activity.WelcomeScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Facebook sign-up from the welcome screen: the Facebook SDK's sign-in activity answers with a
 * token, the server exchanges it for its own session and the new user goes on to profile setup.
 */
@RunWith(RobolectricTestRunner.class)
public class MFLoginFacebookManagerTest {
    private OnboardingTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new OnboardingTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void facebookSignUpGetsAServerSessionAndGoesOnToProfileSetup() throws Exception {
        WelcomeScreenActivity.start(support.launcher);
        WelcomeScreenActivity welcome = support.open(WelcomeScreenActivity.class);
        welcome.findViewById(R.id.bt_sign_up).performClick();
        welcome.findViewById(R.id.bt_sign_up_facebook).performClick();

        // Returns the launch intent, which is needed to build a result that matches its request.
        Intent signIn = support.waitForNext(welcome, FacebookActivity.class);
        // receiveResult calls the welcome activity's onActivityResult as if the launched activity
        // had finished with RESULT_OK.
        shadowOf(welcome).receiveResult(signIn, Activity.RESULT_OK, signedIn(signIn, "facebook-token-1"));
        support.waitForNext(welcome, SetupUserInfoActivity.class);

        MFUser user = MFProfile.getInstance().getCurrentUser();
        assertEquals(MFUser.AuthType.FACEBOOK, user.getAuthType());
        assertFalse(user.getUserId().isEmpty());
        // A different token shows the Facebook token was exchanged for a server session rather
        // than kept.
        assertNotEquals("facebook-token-1", MFProfileUtils.getInstance().getUserAccessToken(support.app));
    }

    /**
     * What Facebook's sign-in activity hands back (the host's part): a token for the permissions
     * the request asked, in the result type of the SDK's log-in client.
     */
    private static Intent signedIn(Intent signIn, String token) throws Exception {
        // The SDK's log-in request travels inside the launch intent under these keys. It has to be
        // reused because the token result is tied to the request that asked for it.
        Parcelable request = signIn.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // No declined permissions are passed, and the expiry and refresh times are left null.
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), "facebook-user-1",
                Arrays.asList("public_profile", "email"), null, AccessTokenSource.WEB_VIEW, null, null);
        // LoginClient.Result is internal to the SDK, so its factory is reached through reflection.
        // Looking it up by request.getClass() only works while the request's runtime class is
        // exactly the declared parameter type.
        Method createTokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        createTokenResult.setAccessible(true);
        // Placed under the key the SDK's log-in fragment reads its result from.
        return new Intent().putExtra("com.facebook.LoginFragment:Result",
                (Parcelable) createTokenResult.invoke(null, request, accessToken));
    }
}
