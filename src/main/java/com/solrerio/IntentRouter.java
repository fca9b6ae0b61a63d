package com.solrerio;

import android.content.Intent;

/**
 * Decides which intents and requests this router takes, and reports whether it is ready to take
 * them.
 */
public interface IntentRouter {
    boolean canHandle(String appId);

    boolean handleIntent(Intent intent, IntentEventHandler handler);

    boolean handleRequest(WechatBaseRequest request);

    boolean isReady();
}
