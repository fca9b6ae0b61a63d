/*
 * Runs a WeChat login without WeChat. The test starts loginWithWechat with a callback that records
 * its outcome, then delivers the intent WeChat would hand back. That intent carries an auth
 * command, a success code, a code and the auth state held by WechatUtils. The test waits until the
 * callback fills its slot, then checks that a new user with WeChat as auth type is logged in.
 */
package com.evlaria.frameworks.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.evlaria.frameworks.profile.utils.WechatUtils;
import com.portfolio.platform.ApiServerTestBase;
import com.portfolio.platform.activity.OnboardingTestSupport;
import com.solrerio.ApiException2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * WeChat login: WeChat's sign-in answer reaches the app through the intent it hands back; the
 * code is exchanged for a WeChat token, then for the server's session.
 */
@RunWith(RobolectricTestRunner.class)
public class MFLoginWechatManagerTest extends ApiServerTestBase {
    @Before
    public void setUp() {
        startProfile();
        // Set before any login, since the code exchange for a WeChat token needs the app id and
        // secret.
        MFLoginWechatManager.getInstance().setWechatConfigKeys("wechat-app-id", "wechat-secret");
    }

    @Test
    public void theSignInAnswerHandedBackLogsANewUserIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous callback store the outcome where the test can
        // read it.
        final MFProfile.SocialLoginCallback.Result[] result = new MFProfile.SocialLoginCallback.Result[1];
        MFProfile.getInstance().loginWithWechat(activity, new MFProfile.SocialLoginCallback() {
            @Override
            public void onCompletion(Result outcome) {
                result[0] = outcome;
            }

            @Override
            public void onCompletionWithError(Result outcome, ApiException2 e) {
                result[0] = outcome;
            }
        });

        // WeChat answers the authorization with a code and the state it was sent.
        MFLoginWechatManager.getInstance().onNewIntent(new Intent()
                .putExtra("_wxapi_command_type", WechatUtils.TYPE_AUTH)
                .putExtra("_wxapi_baseresp_errcode", WechatUtils.ERROR_OK)
                .putExtra("_wxapi_auth_code", "wechat-code-1")
                .putExtra("_wxapi_auth_state", WechatUtils.sharedInstance().authState));
        // The login completes through looper work, so the test waits here until the slot is filled
        // or fails with the message.
        OnboardingTestSupport.waitFor(result, "no login result");

        assertEquals(MFProfile.SocialLoginCallback.Result.NEW_USER, result[0]);
        MFUser user = MFProfile.getInstance().getCurrentUser();
        assertEquals(MFUser.AuthType.WECHAT, user.getAuthType());
        assertFalse(user.getUserId().isEmpty());
    }
}
