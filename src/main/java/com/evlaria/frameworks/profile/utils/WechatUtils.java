/*
 * Runs one WeChat authorization at a time through a single shared instance. startAuthorize
 * connects if needed, stores the callback and a fresh random state, and sends the request.
 * handleIntent passes WeChat's answer to the handler, which calls onResp. onResp matches the
 * state, clears the stored callback and then reports. A second startAuthorize before the answer
 * replaces both callback and state, so the earlier attempt's answer is then ignored.
 */
package com.evlaria.frameworks.profile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evlaria.frameworks.common.log.MFLogger;
import com.solrerio.IntentEventHandler;
import com.solrerio.IntentRouter;
import com.solrerio.WXApiFactory;
import com.solrerio.WechatBaseRequest;
import com.solrerio.WxBaseResponse;

import java.util.UUID;

/**
 * The app's side of WeChat login. startAuthorize asks WeChat to authorize the user; WeChat answers
 * through an intent that the activity hands to handleIntent, which delivers an AuthResponse to
 * onResp, and onResp reports the outcome (the authorization code on success) to the AuthCallback.
 */
public class WechatUtils {
    public static final String TAG = "WechatUtils";
    public static final int TYPE_AUTH = 1;
    public static final String SCOPE_USER_INFO = "snsapi_userinfo";
    /**
     * WeChat's error codes in an auth response.
     */
    public static final int ERROR_OK = 0;
    public static final int ERROR_USER_CANCEL = -2;

    public interface AuthCallback {
        void onAuthSuccess(String code);

        void onAuthAppNotInstalled();

        void onAuthCancel();

        void onAuthFailed();
    }

    /**
     * Created by sharedInstance on first use and kept for the life of the process.
     */
    public static WechatUtils instance;

    /**
     * The app id must be set before the first initialize. Later changes don't reach the connection
     * already made.
     */
    public String appId;
    public String secretKey;
    public IntentRouter api;
    public AuthCallback authCallback;
    /**
     * A new random value is made for each attempt. A response whose state differs is dropped
     * without touching the callback.
     */
    public String authState;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized WechatUtils sharedInstance() {
        if (instance == null) {
            instance = new WechatUtils();
        }
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    /**
     * Connects to WeChat for the app id set before; later calls keep the first connection.
     */
    public void initialize(Context context) {
        if (api == null) {
            // The application context is used, so the connection doesn't keep the calling activity
            // alive.
            api = WXApiFactory.createWXAPI(context.getApplicationContext(), appId, true);
            api.canHandle(appId);
        }
    }

    /**
     * Does nothing until initialize has made the connection.
     */
    public void handleIntent(Intent intent, IntentEventHandler handler) {
        if (api != null) {
            api.handleIntent(intent, handler);
        }
    }

    public void startAuthorize(Activity activity, AuthCallback callback) {
        initialize(activity);
        // When WeChat isn't ready, the callback is told at once and is not stored, so no later
        // response can reach it.
        if (!api.isReady()) {
            callback.onAuthAppNotInstalled();
            return;
        }
        authCallback = callback;
        authState = UUID.randomUUID().toString();
        // A request WeChat refuses is reported as failed. The callback is dropped first, so a
        // stray response can't report it a second time.
        if (!api.handleRequest(new AuthRequest(SCOPE_USER_INFO, authState))) {
            authCallback = null;
            callback.onAuthFailed();
        }
    }

    public void onReq(WechatBaseRequest request) {
        MFLogger.d(TAG, "onReq type=" + request.getType());
    }

    /**
     * Only an auth response for the pending authorization (same state) reaches the callback, once.
     */
    public void onResp(WxBaseResponse response) {
        // Responses of other types, and any response when no authorization is pending, are
        // ignored.
        if (!(response instanceof AuthResponse) || authCallback == null) {
            return;
        }
        AuthResponse authResponse = (AuthResponse) response;
        if (!TextUtils.equals(authState, authResponse.state)) {
            return;
        }
        // The callback is cleared before it runs. A duplicate response, or a callback that starts
        // a new authorization, therefore doesn't get a second report.
        AuthCallback callback = authCallback;
        authCallback = null;
        // Success needs both error code 0 and a non-empty code; code 0 with an empty code counts
        // as a failure. Example: -2 gives onAuthCancel, and any other non-zero code gives
        // onAuthFailed.
        if (authResponse.errorCode == ERROR_OK && !TextUtils.isEmpty(authResponse.code)) {
            callback.onAuthSuccess(authResponse.code);
        } else if (authResponse.errorCode == ERROR_USER_CANCEL) {
            callback.onAuthCancel();
        } else {
            callback.onAuthFailed();
        }
    }

    /**
     * Asks WeChat to authorize the app for the scope; WeChat echoes the state in its answer.
     */
    public static class AuthRequest extends WechatBaseRequest {
        public String scope;
        public String state;

        public AuthRequest(String scope, String state) {
            this.scope = scope;
            this.state = state;
        }

        @Override
        public int getType() {
            return TYPE_AUTH;
        }

        @Override
        public boolean checkArgs() {
            // Only the scope is required; an empty state still passes.
            return !TextUtils.isEmpty(scope);
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            // The state key is the same one AuthResponse reads, which lets onResp match the answer
            // to this request.
            bundle.putString("_wxapi_auth_scope", scope);
            bundle.putString("_wxapi_auth_state", state);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            scope = bundle.getString("_wxapi_auth_scope");
            state = bundle.getString("_wxapi_auth_state");
        }
    }

    /**
     * WeChat's answer to an AuthRequest: the authorization code and the request's state.
     */
    public static class AuthResponse extends WxBaseResponse {
        public String code;
        public String state;

        /**
         * Fields are filled from the bundle at construction. Code and state are null when their
         * keys are absent, and a null state never equals the random state of a pending attempt.
         */
        public AuthResponse(Bundle bundle) {
            readFromBundle(bundle);
        }

        @Override
        public int getType() {
            return TYPE_AUTH;
        }

        @Override
        public void readFromBundle(Bundle bundle) {
            super.readFromBundle(bundle);
            code = bundle.getString("_wxapi_auth_code");
            state = bundle.getString("_wxapi_auth_state");
        }
    }
}
