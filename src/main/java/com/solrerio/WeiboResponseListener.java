package com.solrerio;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Successful responses arrive as raw strings, and failures as WeiboException.
 */
public interface WeiboResponseListener {
    void onSuccess(String response);

    void onWeiboException(WeiboException weiboException);
}
