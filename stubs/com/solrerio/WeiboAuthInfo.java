package com.solrerio;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK's app registration: the app key, redirect URL and scope a sign-in
 * asks for.
 */
public class WeiboAuthInfo {
    public final Context context;
    public final String appKey;
    public final String redirectUrl;
    public final String scope;

    public WeiboAuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.context = context;
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
