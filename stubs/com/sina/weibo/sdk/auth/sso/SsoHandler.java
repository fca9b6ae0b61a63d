package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.solrerio.WeiboAuthInfo;
import com.solrerio.WeiboAuthListener;

import java.util.UUID;

/**
 * Stand-in for the Weibo sign-in (the old Weibo SDK and the Weibo app are not available): the
 * device has one stand-in Weibo account, made on its first sign-in and kept in the app's
 * preferences, and a sign-in answers at once with that account's uid and access token (the
 * token the cloud API replacement exchanges for a session). a(listener) starts a sign-in;
 * a(requestCode, resultCode, data) takes the sign-in activity's result, where a cancel is
 * reported as such.
 */
public class SsoHandler {
    /** Lifetime of a stand-in token, in seconds (30 days). */
    public static final long TOKEN_LIFETIME_SECONDS = 30L * 24 * 60 * 60;
    private static final String PREFS = "weibo_standin_account";

    public final Activity activity;
    public final WeiboAuthInfo authInfo;
    public WeiboAuthListener listener;

    public SsoHandler(Activity activity, WeiboAuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void a(WeiboAuthListener authListener) {
        this.listener = authListener;
        if (authInfo == null || TextUtils.isEmpty(authInfo.appKey)) {
            authListener.onWeiboException(new WeiboException("app key is not set"));
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        String token = prefs.getString("access_token", null);
        if (uid == null || token == null) {
            uid = UUID.randomUUID().toString();
            token = UUID.randomUUID().toString();
            prefs.edit().putString("uid", uid).putString("access_token", token).apply();
        }
        Bundle values = new Bundle();
        values.putString("uid", uid);
        values.putString("access_token", token);
        values.putString("expires_in", String.valueOf(TOKEN_LIFETIME_SECONDS));
        authListener.onComplete(values);
    }

    public void a(int requestCode, int resultCode, Intent data) {
        if (listener != null && resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        }
    }
}
