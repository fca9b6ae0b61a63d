package com.solrerio;

/**
 * Stand-in for the receiver of what WeChat hands back to the app: its requests and responses.
 */
public interface IntentEventHandler {
    void onReq(WechatBaseRequest request);

    void onResp(WxBaseResponse response);
}
