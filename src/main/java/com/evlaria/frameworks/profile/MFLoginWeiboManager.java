package com.evlaria.frameworks.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrerio.AccessTokenParser;
import com.solrerio.WeiboAuthInfo;
import com.solrerio.WeiboAuthListener;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.common.model.Profile;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.request.MFGetCurrentUserRequest;
import com.evlaria.frameworks.profile.request.MFSignInWeiboRequest;
import com.evlaria.frameworks.profile.response.MFGetCurrentUserResponse;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

public class MFLoginWeiboManager {
    public static final String TAG = "MFLoginWeiboManager";
    public String apiKey;
    public String redirectUrl;
    public String scope;
    public SsoHandler mSsoHandler;
    public static MFLoginWeiboManager instance = new MFLoginWeiboManager();

    public static MFLoginWeiboManager getInstance() {
        return instance;
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (mSsoHandler != null) {
            // mSsoHandler stays null until loginWithWeibo has run, so an activity result that
            // arrives before any Weibo login is ignored here.
            mSsoHandler.a(requestCode, resultCode, data);
        }
    }

    /**
     * These three values are read when loginWithWeibo builds WeiboAuthInfo, so they must be set
     * before a login starts.
     */
    public void setWeiboConfigKeys(String apiKey, String redirectUrl, String scope) {
        this.apiKey = apiKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    /**
     * Each call replaces mSsoHandler, so authorizeCallBack only forwards results to the handler of
     * the latest login.
     */
    public void loginWithWeibo(final Activity activity, final MFProfile.SocialLoginCallback callback) {
        try {
            // 创建微博实例
            WeiboAuthInfo weiboAuthInfo = new WeiboAuthInfo(activity, apiKey, redirectUrl, scope);
            // Kept in a field rather than a local so that authorizeCallBack can reach the same
            // handler when the activity result comes back.
            mSsoHandler = new SsoHandler(activity, weiboAuthInfo);

            // 授权、获取 access Token的方法
            mSsoHandler.a(new WeiboAuthListener() {

                @Override
                public void onWeiboException(WeiboException arg0) {
                    MFLogger.d(TAG, "Weibo login failed - ex=" + arg0.toString());
                    // A Weibo SDK error becomes the generic ERROR; the exception text is only
                    // logged.
                    callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
                }

                @Override
                public void onComplete(Bundle arg0) {
                    // 从 Bundle 中解析 Token
                    String accessToken = AccessTokenParser.parse(arg0).getToken();
                    MFLogger.d(TAG, "Weibo step 1: Get access token from weibo success");
                    // Callback login Evlaria Server
                    logInEvlariaServer(activity, accessToken, callback);
                }


                @Override
                public void onCancel() {
                    // The user backing out yields CANCELLED and makes no server call.
                    callback.onCompletion(MFProfile.SocialLoginCallback.Result.CANCELLED);
                }
            });

        } catch (Exception ex) {
            // Any exception while building the auth info or handler ends the flow with ERROR, so
            // the callback is still answered once.
            MFLogger.d(TAG, "Weibo login failed - ex=" + ex.toString());
            callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
        }
    }

    private void logInEvlariaServer(final Context context, final String accessToken, final MFProfile.SocialLoginCallback callback) {
        String currentUrl = MFProfileUtils.getInstance().getBasicUrl(context);
        // When the base URL equals DUMMY_SERVER, the Weibo token is stored and SUCCESS is reported
        // without any network request.
        if (currentUrl.equals(MFProfile.DUMMY_SERVER)) {
            MFLogger.d(TAG, "Login with test url, no need to call server for authenticate");
            MFProfileUtils.getInstance().setUserAccessToken(context, accessToken);
            callback.onCompletion(MFProfile.SocialLoginCallback.Result.SUCCESS);
        } else {
            // The Weibo token and auth type are stored before the request is built, so the sign-in
            // request can pick them up from MFProfileUtils.
            MFProfileUtils.getInstance().setUserAccessToken(context.getApplicationContext(), accessToken);
            MFProfileUtils.getInstance().setUserAuthType(context, MFUser.AuthType.WEIBO.getValue());
            MFBaseRequest request = new MFSignInWeiboRequest(context.getApplicationContext());
            MFNetwork.getInstance(context.getApplicationContext()).execute(request, new MFNetwork.MFServerResultCallback() {
                @Override
                public void onSuccess(MFResponse response) {
                    MFLoginResponse mfLoginResponse = (MFLoginResponse) response;
                    Profile profile = mfLoginResponse.getProfile();
                    if (mfLoginResponse != null) {
                        // The server's own access token replaces the Weibo token stored above.
                        MFProfileUtils.getInstance().setUserAccessToken(context, profile.getAccessToken());
                        MFProfileUtils.getInstance().setUserId(context, profile.getUid());
                        MFProfileUtils.getInstance().setUserObjectId(context, profile.getObjectId());
                    }
                    MFLogger.d(TAG, "Weibo step 2: Login server with weibo token success");
                    // SUCCESS or NEW_USER is only decided after the current-user fetch, not on
                    // sign-in alone.
                    fetchCurrentUserFromServer(context, callback);
                }

                @Override
                public void onFail(int i, MFResponse response) {
                    MFLogger.e(TAG, "Weibo Log in fail " + i);
                    // 503 and 504 map to ERROR_SERVER_UNAVAILABLE so callers can tell an outage
                    // from other sign-in failures; every other code is ERROR.
                    if (i == 503 || i == 504) {
                        callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR_SERVER_UNAVAILABLE);
                    } else {
                        callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
                    }
                }
            });
        }
    }

    private void fetchCurrentUserFromServer(final Context context, final MFProfile.SocialLoginCallback callback) {
        MFBaseRequest request = new MFGetCurrentUserRequest(context);
        MFNetwork.getInstance(context)
                .execute(request, new MFNetwork.MFServerResultCallback() {
                    public void onSuccess(MFResponse response) {
                        MFGetCurrentUserResponse getCurrentUserResponse = (MFGetCurrentUserResponse) response;
                        MFLogger.d(TAG, "Step 3: Fetch user data from server with Weibo success, isRegistrationComplete: "
                                + getCurrentUserResponse.isRegistrationComplete());
                        // Profile listeners are told before the login callback, so they see the
                        // user before the caller acts on the result.
                        MFProfile.OnProfileChange onProfileChangeCallback = MFProfile.getInstance().getProfileChangeCallback();
                        if (onProfileChangeCallback != null) {
                            onProfileChangeCallback.onProfileChange(MFProfile.getInstance().getCurrentUser());
                        }
                        // A signed-in account with incomplete registration is reported as NEW_USER
                        // rather than SUCCESS.
                        if (getCurrentUserResponse.isRegistrationComplete()) {
                            callback.onCompletion(MFProfile.SocialLoginCallback.Result.SUCCESS);
                        } else {
                            callback.onCompletion(MFProfile.SocialLoginCallback.Result.NEW_USER);
                        }
                    }

                    public void onFail(int errorCode, MFResponse response) {
                        // 404 and 401 on the user fetch are treated as a new user, not as a
                        // failure.
                        if (errorCode == 404 || errorCode == 401) {
                            callback.onCompletion(MFProfile.SocialLoginCallback.Result.NEW_USER);
                        } else if (errorCode == 503 || errorCode == 504) {
                            callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR_SERVER_UNAVAILABLE);
                        } else {
                            callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
                        }
                    }
                });
    }
}
