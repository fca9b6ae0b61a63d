package com.solrerio;

/**
 * Numeric resource ids for dimensions. They must match the generated R values, so edit them only
 * together with the resources.
 */
public final class DimenResources {
    public static final int activity_horizontal_margin = 2131165265;
    public static final int activity_vertical_margin = 2131165306;
    public static final int com_sina_weibo_sdk_loginview_compound_drawable_padding = 2131165372;
    public static final int com_sina_weibo_sdk_loginview_padding = 2131165373;
    public static final int com_sina_weibo_sdk_loginview_padding_bottom = 2131165374;
    public static final int com_sina_weibo_sdk_loginview_padding_left = 2131165375;
    public static final int com_sina_weibo_sdk_loginview_padding_right = 2131165376;
    public static final int com_sina_weibo_sdk_loginview_padding_top = 2131165377;
    public static final int com_sina_weibo_sdk_loginview_text_size = 2131165378;
}
