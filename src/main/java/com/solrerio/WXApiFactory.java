package com.solrerio;

import android.content.Context;

public class WXApiFactory {
    public static IntentRouter createWXAPI(Context context, String appId, boolean checkSignature) {
        // Logs the app id and flag on every call and returns a new client each time.
        WeChatLog.d("MicroMsg.PaySdk.WXFactory", "createWXAPI, appId = " + appId + ", checkSignature = " + checkSignature);
        return new WeChatApiClient(context, appId, checkSignature);
    }
}
