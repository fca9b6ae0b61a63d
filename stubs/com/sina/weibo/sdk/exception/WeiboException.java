package com.sina.weibo.sdk.exception;

/**
 * Stand-in for the Weibo SDK's error (the old Weibo SDK is not served).
 */
public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
