package com.solrerio;

/**
 * Fixed integer resource ids for the Sina Weibo SDK buttons, logos and their drawable states.
 */
public final class WeiboResourceIds
{
  /**
   * The values must equal the ids the resource build assigns to these names. If they differ,
   * lookups load the wrong resource or fail.
   */
  public static final int com_sina_weibo_sdk_button_blue = 2131230968;
  public static final int com_sina_weibo_sdk_button_grey = 2131230969;
  public static final int com_sina_weibo_sdk_login_button_with_account_text = 2131230970;
  public static final int com_sina_weibo_sdk_login_button_with_frame_logo = 2131230971;
  public static final int com_sina_weibo_sdk_login_button_with_original_logo = 2131230972;
  /**
   * The focused, normal and pressed entries form one state set per button style, and their ids run
   * consecutively.
   */
  public static final int ic_com_sina_weibo_sdk_button_blue_focused = 2131231236;
  public static final int ic_com_sina_weibo_sdk_button_blue_normal = 2131231237;
  public static final int ic_com_sina_weibo_sdk_button_blue_pressed = 2131231238;
  public static final int ic_com_sina_weibo_sdk_button_grey_focused = 2131231239;
  public static final int ic_com_sina_weibo_sdk_button_grey_normal = 2131231240;
  public static final int ic_com_sina_weibo_sdk_button_grey_pressed = 2131231241;
  public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_focused = 2131231242;
  public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_normal = 2131231243;
  public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed = 2131231244;
  public static final int ic_com_sina_weibo_sdk_login_with_account_text_focused = 2131231245;
  public static final int ic_com_sina_weibo_sdk_login_with_account_text_normal = 2131231246;
  public static final int ic_com_sina_weibo_sdk_login_with_account_text_pressed = 2131231247;
  public static final int ic_com_sina_weibo_sdk_login_with_text = 2131231248;
  public static final int ic_com_sina_weibo_sdk_logo = 2131231249;
}
