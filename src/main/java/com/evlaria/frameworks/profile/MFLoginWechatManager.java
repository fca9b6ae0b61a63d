/*
 * Runs a WeChat login as a chain: the WeChat app authorizes and returns a code, and the code is
 * exchanged for an access token. The token then signs in to the backend, and the current user is
 * fetched to decide the outcome. loginWithWechat starts the chain and arms a two-minute timeout.
 * isReturnedCallback and finishAuth ensure that exactly one of the timeout or the first
 * authorization callback goes on to report. WeChat events arrive through onNewIntent and the
 * IntentEventHandler methods, which hand them to WechatUtils. setWechatConfigKeys must supply the
 * app id and secret before the token exchange builds its request.
 */
package com.evlaria.frameworks.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.solrerio.IntentEventHandler;
import com.solrerio.WechatBaseRequest;
import com.solrerio.WxBaseResponse;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.common.model.Profile;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.request.MFGetCurrentUserRequest;
import com.evlaria.frameworks.profile.request.MFGetWechatAccessTokenRequest;
import com.evlaria.frameworks.profile.request.MFSignInWechatRequest;
import com.evlaria.frameworks.profile.response.MFGetCurrentUserResponse;
import com.evlaria.frameworks.profile.response.MFGetWechatAccessTokenResponse;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.evlaria.frameworks.profile.utils.WechatUtils;

public class MFLoginWechatManager implements IntentEventHandler {

    public final static String TAG = MFLoginWechatManager.class.getSimpleName();
    public static MFLoginWechatManager instance = new MFLoginWechatManager();
    /**
     * Two minutes in milliseconds: 1000 × 60 × 2 = 120000.
     */
    public static final long LOGIN_TIMEOUT = 1000 * 60 * 2;
    /**
     * Set once the timeout or an authorization callback has claimed the login; reset to false at
     * the start of each loginWithWechat.
     */
    public boolean isReturnedCallback = false;
    /**
     * Posts to the main looper, so the timeout runnable runs on the main thread.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so a newer login or finishAuth can cancel the pending timeout.
     */
    private Runnable timeoutRunnable;

    public static MFLoginWechatManager getInstance() {
        return instance;
    }

    /**
     * The host activity must forward new intents here so WechatUtils can deliver WeChat events to
     * this handler.
     */
    public void onNewIntent(Intent intent) {
        WechatUtils.sharedInstance().handleIntent(intent, this);
    }


    public void loginWithWechat(final Activity activity, final MFProfile.SocialLoginCallback callback) {
        // The launching intent is also handed to WechatUtils, with this object as handler, before
        // authorization starts.
        WechatUtils.sharedInstance().initialize(activity);
        WechatUtils.sharedInstance().handleIntent(activity.getIntent(), this);

        isReturnedCallback = false;
        // A timeout left from an earlier attempt is removed so it cannot fire against the new
        // attempt.
        if (timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Reports ERROR only if no authorization callback has claimed the login; a
                // callback arriving later finds the flag set and returns without reporting.
                if (!isReturnedCallback) {
                    isReturnedCallback = true;
                    callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
                }
            }
        };
        timeoutHandler.postDelayed(timeoutRunnable, LOGIN_TIMEOUT);

        WechatUtils.sharedInstance().startAuthorize(activity, new WechatUtils.AuthCallback() {
            @Override
            public void onAuthSuccess(String code) {
                // Every authorization callback first claims the login through finishAuth; one
                // arriving after the timeout or after another callback stops here.
                if (!finishAuth()) {
                    return;
                }
                MFLogger.d(TAG, "Wechat onAuthSuccess");
                MFLogger.d(TAG, "Wechat step 1: Login using wechat success");
                //Get Access Token
                MFGetWechatAccessTokenRequest request = new MFGetWechatAccessTokenRequest(activity.getApplicationContext(), code, WechatUtils.sharedInstance().getSecretKey(), WechatUtils.sharedInstance().getAppId());
                // The code is exchanged using the configured secret and app id; a failure here
                // reports plain ERROR, without the 503/504 distinction used in later steps.
                MFNetwork.getInstance(activity.getApplicationContext()).execute(request, new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        MFGetWechatAccessTokenResponse getWechatAccessTokenResponse = (MFGetWechatAccessTokenResponse) response;
                        String accessToken = getWechatAccessTokenResponse.getAccessToken();
                        MFLogger.d(TAG, "Wechat step 2: Get access token from wechat success");
                        // finishAuth has already removed the timeout, so the remaining network
                        // steps are not limited by it.
                        logInEvlariaServer(activity, accessToken, callback);
                    }

                    @Override
                    public void onFail(int error, MFResponse response) {
                        callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
                    }
                });
            }

            @Override
            public void onAuthAppNotInstalled() {
                if (!finishAuth()) {
                    return;
                }
                MFLogger.d(TAG, "Wechat onAuthAppNotInstalled");
                callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
            }

            @Override
            public void onAuthCancel() {
                if (!finishAuth()) {
                    return;
                }
                MFLogger.d(TAG, "Wechat onAuthCancel");
                // Cancellation is the only authorization outcome reported as CANCELLED; a missing
                // app and a failure both report ERROR.
                callback.onCompletion(MFProfile.SocialLoginCallback.Result.CANCELLED);
            }

            @Override
            public void onAuthFailed() {
                if (!finishAuth()) {
                    return;
                }
                MFLogger.d(TAG, "Wechat onAuthFailed");
                callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
            }
        });
    }


    /**
     * Returns true only to the first caller after loginWithWechat: it sets the flag and cancels
     * the timeout, so every later caller gets false and must return without reporting.
     */
    private boolean finishAuth() {
        if (isReturnedCallback) {
            return false;
        }
        isReturnedCallback = true;
        timeoutHandler.removeCallbacks(timeoutRunnable);
        return true;
    }

    /**
     * With the fixed test base URL, the WeChat token is stored and SUCCESS reported with no server
     * call. Otherwise the token and the WECHAT auth type are stored before MFSignInWechatRequest
     * is built, since that request receives only the context.
     */
    private void logInEvlariaServer(final Context context, String accessToken, final MFProfile.SocialLoginCallback callback) {
        String basiUrl = MFProfileUtils.getInstance().getBasicUrl(context);
        if (basiUrl.equals("https://fake.frameworks.tested.com")) {
            MFLogger.d(TAG, "Login with test url, no need to call server for authenticate");
            MFProfileUtils.getInstance().setUserAccessToken(context, accessToken);
            callback.onCompletion(MFProfile.SocialLoginCallback.Result.SUCCESS);
        } else {
            MFProfileUtils.getInstance().setUserAccessToken(context.getApplicationContext(), accessToken);
            MFProfileUtils.getInstance().setUserAuthType(context, MFUser.AuthType.WECHAT.getValue());
            MFSignInWechatRequest wechatRequest = new MFSignInWechatRequest(context.getApplicationContext());
            MFNetwork.getInstance(context.getApplicationContext()).execute(wechatRequest, new MFNetwork.MFServerResultCallback() {
                @Override
                public void onSuccess(MFResponse response) {
                    MFLoginResponse signInQrCodeResponse = (MFLoginResponse) response;
                    Profile profile = signInQrCodeResponse.getProfile();
                    if (signInQrCodeResponse != null) {
                        // The backend's token overwrites the WeChat token stored before the
                        // request.
                        MFProfileUtils.getInstance().setUserAccessToken(context, profile.getAccessToken());
                        MFProfileUtils.getInstance().setUserId(context, profile.getUid());
                        MFProfileUtils.getInstance().setUserObjectId(context, profile.getObjectId());
                    }

                    MFLogger.d(TAG, "Wechat step 3: Login server with wechat token success");

                    // This success reports nothing itself; the final result comes from the
                    // current-user fetch.
                    fetchCurrentUserFromServer(context, callback);
                }

                @Override
                public void onFail(int error, MFResponse response) {
                    MFLogger.e(TAG, "Wechat Log in fail " + error);
                    if (error == 503 || error == 504) {
                        callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR_SERVER_UNAVAILABLE);
                    } else {
                        callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
                    }
                }
            });
        }
    }

    /**
     * Notifies any profile-change listener, then reports SUCCESS when registration is complete and
     * NEW_USER otherwise. On failure, 401 and 404 also mean NEW_USER, 503 and 504 mean
     * ERROR_SERVER_UNAVAILABLE, and any other code, such as 500, means ERROR.
     */
    private void fetchCurrentUserFromServer(final Context context, final MFProfile.SocialLoginCallback callback) {
        MFGetCurrentUserRequest currentUserRequest = new MFGetCurrentUserRequest(context);
        MFNetwork.getInstance(context).execute(currentUserRequest, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                MFGetCurrentUserResponse currentUserResponse = (MFGetCurrentUserResponse) response;

                MFLogger.d(TAG, "Step 3: Fetch user data from server with wechat success, isRegistrationComplete: " + currentUserResponse.isRegistrationComplete());

                MFProfile.OnProfileChange profileChangeCallback = MFProfile.getInstance().getProfileChangeCallback();
                if (profileChangeCallback != null) {
                    profileChangeCallback.onProfileChange(MFProfile.getInstance().getCurrentUser());
                }

                if (currentUserResponse.isRegistrationComplete()) {
                    callback.onCompletion(MFProfile.SocialLoginCallback.Result.SUCCESS);
                } else {
                    callback.onCompletion(MFProfile.SocialLoginCallback.Result.NEW_USER);
                }
            }

            @Override
            public void onFail(int error, MFResponse response) {
                if (error == 401 || error == 404) {
                    callback.onCompletion(MFProfile.SocialLoginCallback.Result.NEW_USER);
                } else if (error == 503 || error == 504) {
                    callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR_SERVER_UNAVAILABLE);
                } else {
                    callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
                }
            }
        });
    }

    /**
     * Both IntentEventHandler methods pass the event to WechatUtils unchanged.
     */
    @Override
    public void onReq(WechatBaseRequest baseReq) {
        WechatUtils.sharedInstance().onReq(baseReq);
    }

    @Override
    public void onResp(WxBaseResponse baseResp) {
        WechatUtils.sharedInstance().onResp(baseResp);
    }

    /**
     * Stores the app id and secret that the token exchange reads from WechatUtils; call this
     * before loginWithWechat.
     */
    public void setWechatConfigKeys(String wxAppId, String wxSecretKey) {
        WechatUtils.sharedInstance().setAppId(wxAppId);
        WechatUtils.sharedInstance().setSecretKey(wxSecretKey);
    }
}
