package com.solrerio;

/**
 * These values must match the color entries in the app's resource table.
 */
public final class WeiboColorIds {
    public static final int com_sina_weibo_sdk_blue = 2131099976;
    public static final int com_sina_weibo_sdk_loginview_text_color = 2131099977;
}
