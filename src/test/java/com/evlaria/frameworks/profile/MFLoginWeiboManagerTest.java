package com.evlaria.frameworks.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.portfolio.platform.ApiServerTestBase;
import com.portfolio.platform.activity.OnboardingTestSupport;
import com.solrerio.ApiException2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Weibo login: the server exchanges the Weibo token for its own session, then loads the user. */
@RunWith(RobolectricTestRunner.class)
public class MFLoginWeiboManagerTest extends ApiServerTestBase {
    @Before
    public void setUp() {
        startProfile();
        // Configures the app key, redirect URL and scope before any login.
        MFLoginWeiboManager.getInstance().setWeiboConfigKeys("weibo-app-key", "https://redirect.invalid", "all");
    }

    @Test
    public void firstWeiboLoginIsANewUserWithAServerSession() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(MFProfile.SocialLoginCallback.Result.NEW_USER, login(activity));

        MFUser user = MFProfile.getInstance().getCurrentUser();
        assertEquals(MFUser.AuthType.WEIBO, user.getAuthType());
        assertFalse(user.getUserId().isEmpty());
        assertFalse(user.isRegistrationComplete());
        String weiboToken = activity.getSharedPreferences("weibo_standin_account", 0).getString("access_token", "");
        assertFalse(weiboToken.equals(MFProfileUtils.getInstance().getUserAccessToken(context)));

        // A second login reports NEW_USER again but maps to the same server user id.
        String firstUid = user.getUserId();
        assertEquals(MFProfile.SocialLoginCallback.Result.NEW_USER, login(activity));
        assertEquals(firstUid, MFProfile.getInstance().getCurrentUser().getUserId());
    }

    @Test
    public void unreachableServerIsAnError() {
        // Stopping the server before login makes the exchange fail, and the callback reports
        // ERROR.
        server.stop();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(MFProfile.SocialLoginCallback.Result.ERROR, login(activity));
    }

    private MFProfile.SocialLoginCallback.Result login(Activity activity) {
        final MFProfile.SocialLoginCallback.Result[] result = new MFProfile.SocialLoginCallback.Result[1];
        MFProfile.getInstance().loginWithWeibo(activity, new MFProfile.SocialLoginCallback() {
            @Override
            public void onCompletion(Result outcome) {
                result[0] = outcome;
            }

            @Override
            public void onCompletionWithError(Result outcome, ApiException2 e) {
                // Errors fill the same slot as successes, so the helper returns either outcome.
                result[0] = outcome;
            }
        });
        OnboardingTestSupport.waitFor(result, "no login result");
        return result[0];
    }
}
