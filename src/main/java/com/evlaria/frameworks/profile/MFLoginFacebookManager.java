/*
 * Drives Facebook login through one shared instance. loginWithFacebook registers a listener and
 * starts the SDK login, onActivityResult feeds the activity's result back into the SDK, and a
 * successful login flows into logInEvlariaServer and then fetchCurrentUserFromServer. Every path
 * ends by calling the SocialLoginCallback with a Result. Tokens and ids are written to
 * MFProfileUtils along the way, so the stored state reflects the last step reached.
 */
package com.evlaria.frameworks.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.common.model.Profile;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.request.MFGetCurrentUserRequest;
import com.evlaria.frameworks.profile.request.MFSignInFacebookRequest;
import com.evlaria.frameworks.profile.response.MFGetCurrentUserResponse;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * Facebook login in the steps the Google, Weibo and WeChat managers take: the Facebook SDK signs
 * the user in, the server exchanges the Facebook token for a session, then the user is fetched.
 * The activity's onActivityResult must be handed on to onActivityResult here.
 */
public class MFLoginFacebookManager {
    public static final String TAG = "MFLoginFacebookManager";
    public static MFLoginFacebookManager instance = new MFLoginFacebookManager();
    /**
     * Replaced on every loginWithFacebook and null until the first call, so onActivityResult
     * returns false before then.
     */
    public CallbackManager callbackManager;

    public static MFLoginFacebookManager getInstance() {
        return instance;
    }

    public void loginWithFacebook(final Activity activity, final MFProfile.SocialLoginCallback callback) {
        // Creates a fresh manager for each attempt, and onActivityResult always forwards to the
        // latest one.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                MFLogger.d(TAG, "Facebook step 1: Login using facebook success");
                // The application context is passed on so that the server steps don't hold the
                // activity.
                logInEvlariaServer(activity.getApplicationContext(), loginResult.getAccessToken().getUserId(),
                        loginResult.getAccessToken().getToken(), callback);
            }

            @Override
            public void onCancel() {
                callback.onCompletion(MFProfile.SocialLoginCallback.Result.CANCELLED);
            }

            @Override
            public void onError(FacebookException e) {
                MFLogger.e(TAG, "Facebook login failed - ex=" + e);
                callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
            }
        });
        // Starts the SDK login, whose result arrives through the activity's onActivityResult.
        // Without forwarding that result, none of the listener methods above run.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // True only when a login was started and the SDK handled this result.
        return callbackManager != null && callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void logInEvlariaServer(final Context context, String facebookId, String accessToken,
                                    final MFProfile.SocialLoginCallback callback) {
        // Against the dummy server, the Facebook token itself is stored as the access token and no
        // network call is made. The Facebook id and auth type are not stored in this case.
        if (MFProfileUtils.getInstance().getBasicUrl(context).equals(MFProfile.DUMMY_SERVER)) {
            MFLogger.d(TAG, "Login with test url, no need to call server for authenticate");
            MFProfileUtils.getInstance().setUserAccessToken(context, accessToken);
            callback.onCompletion(MFProfile.SocialLoginCallback.Result.SUCCESS);
            return;
        }
        // The Facebook id, token and auth type are stored before the call, and the Facebook token
        // stands as the access token until the server replies.
        MFProfileUtils.getInstance().setFacebookId(context, facebookId);
        MFProfileUtils.getInstance().setFacebookToken(context, accessToken);
        MFProfileUtils.getInstance().setUserAccessToken(context, accessToken);
        MFProfileUtils.getInstance().setUserAuthType(context, MFUser.AuthType.FACEBOOK.getValue());
        MFNetwork.getInstance(context).execute(new MFSignInFacebookRequest(context), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                Profile profile = ((MFLoginResponse) response).getProfile();
                // The server's access token replaces the Facebook token, with the user id and
                // object id stored beside it. All three are stored before the current-user fetch
                // is started.
                MFProfileUtils.getInstance().setUserAccessToken(context, profile.getAccessToken());
                MFProfileUtils.getInstance().setUserId(context, profile.getUid());
                MFProfileUtils.getInstance().setUserObjectId(context, profile.getObjectId());
                MFLogger.d(TAG, "Facebook step 2: Login server with facebook token success");
                fetchCurrentUserFromServer(context, callback);
            }

            @Override
            public void onFail(int error, MFResponse response) {
                MFLogger.e(TAG, "Facebook Log in fail " + error);
                // The Facebook token written before the call is overwritten with an empty one, so
                // it does not remain as the access token.
                MFProfileUtils.getInstance().setUserAccessToken(context, "");
                // 503 and 504 are reported as the server being unavailable. Every other code,
                // including 600 and 601, is reported as a plain error.
                if (error == 503 || error == 504) {
                    callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR_SERVER_UNAVAILABLE);
                } else {
                    callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
                }
            }
        });
    }

    private void fetchCurrentUserFromServer(Context context, final MFProfile.SocialLoginCallback callback) {
        MFNetwork.getInstance(context).execute(new MFGetCurrentUserRequest(context), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                // Listeners are told before the result is reported, with whatever MFProfile holds
                // as the current user.
                MFProfile.OnProfileChange onProfileChange = MFProfile.getInstance().getProfileChangeCallback();
                if (onProfileChange != null) {
                    onProfileChange.onProfileChange(MFProfile.getInstance().getCurrentUser());
                }
                // A complete registration gives SUCCESS; otherwise the result is NEW_USER.
                if (((MFGetCurrentUserResponse) response).isRegistrationComplete()) {
                    callback.onCompletion(MFProfile.SocialLoginCallback.Result.SUCCESS);
                } else {
                    callback.onCompletion(MFProfile.SocialLoginCallback.Result.NEW_USER);
                }
            }

            @Override
            public void onFail(int error, MFResponse response) {
                // 401 and 404 are reported as NEW_USER rather than as an error. The tokens stored
                // in the previous step are left in place.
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
}
