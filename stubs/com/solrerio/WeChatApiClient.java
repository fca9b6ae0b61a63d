package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evlaria.frameworks.profile.utils.WechatUtils;

/**
 * Stand-in for the app's link to WeChat (the WeChat SDK and app are not available): it accepts
 * the app id it was made for, checks and keeps the requests sent to WeChat, and reads what
 * WeChat hands back in an Intent (the request and response types of this source) for the
 * handler.
 */
public class WeChatApiClient implements IntentRouter {
    public final Context context;
    public final String appId;
    public final boolean checkSignature;
    public WechatBaseRequest lastRequest;

    public WeChatApiClient(Context context, String appId, boolean checkSignature) {
        this.context = context;
        this.appId = appId;
        this.checkSignature = checkSignature;
    }

    @Override
    public boolean canHandle(String id) {
        return id != null && id.equals(appId);
    }

    @Override
    public boolean isReady() {
        return appId != null && appId.length() != 0;
    }

    @Override
    public boolean handleRequest(WechatBaseRequest request) {
        if (!isReady() || request == null || !request.checkArgs()) {
            return false;
        }
        lastRequest = request;
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IntentEventHandler handler) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras == null || handler == null || !extras.containsKey("_wxapi_command_type")) {
            return false;
        }
        switch (extras.getInt("_wxapi_command_type")) {
            case WechatUtils.TYPE_AUTH:
                handler.onResp(new WechatUtils.AuthResponse(extras));
                return true;
            case 2:
                handler.onResp(new BundleBackedItem(extras));
                return true;
            case 15:
                handler.onResp(new ChatRoomJoinMessage(extras));
                return true;
            case 3:
                handler.onReq(new WechatGetMessageRequest(extras));
                return true;
            default:
                return false;
        }
    }
}
