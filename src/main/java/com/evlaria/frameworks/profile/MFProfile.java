package com.evlaria.frameworks.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import android.support.v4.app.FragmentActivity;
import com.solrerio.ApiException2;
import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.common.model.Profile;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.network.utils.NetworkUtils;
import com.evlaria.frameworks.profile.request.MFChangePasswordRequest;
import com.evlaria.frameworks.profile.request.MFDeleteCurrentUser;
import com.evlaria.frameworks.profile.request.MFExchangeParseSessionRequest;
import com.evlaria.frameworks.profile.request.MFGetCurrentUserRequest;
import com.evlaria.frameworks.profile.request.MFResetPasswordRequest;
import com.evlaria.frameworks.profile.request.MFSendResetPasswordRequest;
import com.evlaria.frameworks.profile.request.MFSignInEmailRequest;
import com.evlaria.frameworks.profile.request.MFSignUpRequest;
import com.evlaria.frameworks.profile.request.MFUpdateCurrentUserRequest;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;

/**
 * This is a singleton that receives every request result itself and routes it to the caller's
 * Callback through pendingCallback, keyed by request id.
 */
public class MFProfile implements MFNetwork.MFServerResultCallback {

    /**
     * logInEvlariaServer compares the stored base URL with this constant to skip server
     * authentication.
     */
    public static final String DUMMY_SERVER = "https://fake.frameworks.tested.com";
    public static final String KEY_RESULT = "result";

    public static final String USER_INFO_LOADED = "com.evlaria.frameworks.profile.USERINFO.LOADED";
    public static final String IS_PROFILE_LOADED = "com.evlaria.frameworks.profile.isloaded";
    /**
     * These are the values stored under IS_PROFILE_LOADED: PENDING (0) before any load or after
     * resetLoadFlag, then LOAD_FAILED or LOAD_SUCCESS.
     */
    public static final int LOAD_FAILED = 1;
    public static final int LOAD_SUCCESS = 2;
    public static final int PENDING = 0;

    public SparseArray pendingCallback;
    public static final MFProfile instance = new MFProfile();
    public OnProfileChange onProfileChangeCallback;
    public Context context;
    public boolean isSeperateUnit = false;

    public String getAccessToken() {
        return MFProfileUtils.getInstance().getUserAccessToken(context);
    }

    public Context getContext() {
        return context;
    }

    public interface Callback {
        void onFail(MFResponse result, int errorCode);

        void onSuccess();
    }

    public interface SocialLoginCallback {
        public enum Result {
            SUCCESS,
            NEW_USER,
            CANCELLED,
            ERROR,
            ERROR_SERVER_UNAVAILABLE
        }

        void onCompletion(Result result);

        void onCompletionWithError(Result result, ApiException2 e);
    }

    public static MFProfile getInstance() {
        return instance;
    }

    public OnProfileChange getProfileChangeCallback() {
        return onProfileChangeCallback;
    }

    /**
     * This must run before any other method, because context and pendingCallback are null until
     * then.
     */
    public void initialize(Context context, String baseUrl) {
        this.context = context;
        MFLogger.initialize(context);
        pendingCallback = new SparseArray();
        MFProfileUtils.getInstance().initBaseUrl(context, baseUrl);
    }

    public MFUser getCurrentUser() {
        return MFUser.getCurrentUser(context);
    }

    /**
     * Without a network connection, the callback fails at once with code 601 and nothing is sent
     * or registered.
     */
    private void executeWithCallback(MFBaseRequest request, Callback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.onFail(new MFResponse(), 601);
        } else {
            MFNetwork.getInstance(context).execute(request, this);
            // The request id is read right after execute, so the callback is stored under the id
            // of the request just sent.
            pendingCallback
                    .put(MFNetwork.getInstance(context)
                            .getRequestId(), callback);
        }
    }

    /**
     * The outcome is persisted first and then broadcast, so a receiver that calls isLoaded sees
     * the new value.
     */
    private void userInfoLoadedNotification(boolean result) {
        if (context != null) {
            int value = LOAD_FAILED;
            if (result) {
                value = LOAD_SUCCESS;
            }
            MFProfileUtils.getInstance().setInt(context, IS_PROFILE_LOADED, value);
            Intent intent = new Intent(USER_INFO_LOADED);
            intent.putExtra(KEY_RESULT, result);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public void signOut(FragmentActivity googleGoogleApiClient) {
        MFProfileUtils.getInstance().logOut(googleGoogleApiClient);
        // The Facebook SDK starts only where an app id is set; without it no Facebook session can
        // exist and LoginManager cannot be had.
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().logOut();
        }
        MFLoginGoogleManager.getInstance(googleGoogleApiClient).logOut();
    }

    /*login in to server and get token*/
    public void loginWithEmail(String email, String password, Callback callback) {
        executeWithCallback(new MFSignInEmailRequest(context, email, password), callback);
    }

    /*login in to server and get token*/
    public void loginWithFacebook(Activity activity,
                                  MFProfile.SocialLoginCallback callback) {
        MFLoginFacebookManager.getInstance().loginWithFacebook(activity, callback);
    }

    public void loginWithWeibo(final Activity activity,
                               final MFProfile.SocialLoginCallback callback) {
        MFLoginWeiboManager.getInstance().loginWithWeibo(activity, callback);
    }

    public void loginWithWechat(Activity activity,
                                MFProfile.SocialLoginCallback callback) {
        MFLoginWechatManager.getInstance().loginWithWechat(activity, callback);
    }


    public void loginWithGoogle(FragmentActivity accountRequest,
                                MFProfile.SocialLoginCallback callback) {
        MFLoginGoogleManager.getInstance(accountRequest).loginWithGoogle(callback);
    }

    public void exchangeParseToken(String token, String objectId, Callback callback) {
        executeWithCallback(new MFExchangeParseSessionRequest(context, token, objectId), callback);
    }

    public void registerProfileChangeCallback(OnProfileChange callback) {
        onProfileChangeCallback = callback;
    }

    public void unregisterProfileChangeCallback(OnProfileChange callback) {
        if (onProfileChangeCallback == callback) {
            onProfileChangeCallback = null;
        }
    }

    public void resetLoadFlag() {
        MFProfileUtils.getInstance().setInt(context, IS_PROFILE_LOADED, 0);
    }

    public void loadUserInfo() {
        MFBaseRequest getCurrentUserRequest = new MFGetCurrentUserRequest(context);
        MFNetwork.getInstance(context).execute(getCurrentUserRequest, this);
        // A null entry is registered, so this load only updates state and broadcasts, and no
        // caller callback fires.
        pendingCallback.put(MFNetwork.getInstance(context).getRequestId(), null);
    }

    /**
     * This returns PENDING (0) when initialize has not set a context yet.
     */
    public int isLoaded() {
        int value = 0;
        if (context != null) {
            value = MFProfileUtils.getInstance().getInt(context, IS_PROFILE_LOADED);
        }
        return value;
    }

    public void updateCurrentUserInSignUp(MFUser user, Callback callback) {
        // The boolean argument is the only difference from updateCurrentUser.
        executeWithCallback(new MFUpdateCurrentUserRequest(context, user, true), callback);
    }

    public void updateCurrentUser(MFUser user, Callback callback) {
        executeWithCallback(new MFUpdateCurrentUserRequest(context, user, false), callback);
    }

    public void signUp(Context context, String email, String password, Callback callback) {
        executeWithCallback(new MFSignUpRequest(context, email, password), callback);
    }


    public void sendResetPassword(Context context, String email, Callback callback) {
        executeWithCallback(new MFSendResetPasswordRequest(context, email), callback);
    }

    public void changePassword(Context context, String email,
                               String old_password_md5,
                               String new_password_md5,
                               Callback callback) {
        executeWithCallback(new MFResetPasswordRequest(context, email, old_password_md5, new_password_md5), callback);
    }

    public void changeNewPassword(Context context,
                                  String old_password_md5,
                                  String new_password_md5,
                                  Callback callback) {
        executeWithCallback(new MFChangePasswordRequest(context, old_password_md5, new_password_md5), callback);
    }

    public void loadUserInfo(Callback callback) {
        MFBaseRequest getCurrentUserRequest = new MFGetCurrentUserRequest(context);
        MFNetwork.getInstance(context).execute(getCurrentUserRequest, this);
        pendingCallback.put(MFNetwork.getInstance(context).getRequestId(), callback);
    }


    public void cleanCurrentUserData(Callback callback) {
        executeWithCallback(new MFDeleteCurrentUser(context), callback);
    }

    public void onSuccess(MFResponse result) {
        switch (result.getCommand()) {
            case LOGIN_EMAIL:
            case SIGN_UP:
                // After a login or sign-up, the returned token and ids are stored and then the
                // full user is loaded. The caller's callback fires now, before that load finishes.
                MFLoginResponse loginCallback = (MFLoginResponse) result;
                Profile profile = loginCallback.getProfile();

                if (loginCallback != null) {
                    MFProfileUtils.getInstance().setUserAccessToken(context, profile.getAccessToken());
                    MFProfileUtils.getInstance().setUserId(context, profile.getUid());
                    MFProfileUtils.getInstance().setUserObjectId(context, profile.getObjectId());
                }
                loadUserInfo();
                break;
            case GET_CURRENT_USER:
            case UPDATE_CURRENT_USER:
                // Both a fetch and an update of the current user count as a successful load and
                // notify the profile listener.
                userInfoLoadedNotification(true);
                if (onProfileChangeCallback != null) {
                    onProfileChangeCallback.onProfileChange(getCurrentUser());
                }
                break;
            // A token exchange stores the credentials but does not trigger loadUserInfo.
            case EXCHANGE_TOKEN:
                loginCallback = (MFLoginResponse) result;
                profile = loginCallback.getProfile();

                if (loginCallback != null) {
                    MFProfileUtils.getInstance().setUserAccessToken(context, profile.getAccessToken());
                    MFProfileUtils.getInstance().setUserId(context, profile.getUid());
                    MFProfileUtils.getInstance().setUserObjectId(context, profile.getObjectId());
                }
                break;
            default:
                break;
        }
        // Success results for every command end here, so any command with a registered callback
        // gets onSuccess.
        Callback callback = (Callback) pendingCallback
                .get(result.getRequestId());
        pendingCallback.remove(result.getRequestId());
        if (callback != null) {
            callback.onSuccess();
        }

    }

    public void onFail(int i, MFResponse result) {

        // With no response there is no request id to match, so only a failed load is broadcast and
        // no caller callback fires.
        if (result == null) {
            MFLogger.e("MFProfile", "Response is null");
            userInfoLoadedNotification(false);
            return;
        }
        // Only a failed current-user fetch marks the profile as not loaded; other failures leave
        // the flag unchanged.
        if (result.getCommand() == Command.GET_CURRENT_USER) {
            userInfoLoadedNotification(false);
        }
        Callback callback = (Callback) pendingCallback
                .get(result.getRequestId());
        pendingCallback.remove(result.getRequestId());
        if (callback != null) {
            callback.onFail(result, i);
        }
    }

    public void setSeperateUnit(boolean seperateUnit) {
        isSeperateUnit = seperateUnit;
    }

    public boolean isSeperateUnit() {
        return isSeperateUnit;
    }

    public String getVersion() {
        return "1.0.134";
    }

    public interface OnProfileChange {
        void onProfileChange(MFUser profile);
    }
}
