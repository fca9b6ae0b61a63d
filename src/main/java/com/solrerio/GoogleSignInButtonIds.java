package com.solrerio;

/**
 * Resource ids for the Google sign-in button colors; the values must match the generated resource
 * table.
 */
public final class GoogleSignInButtonIds {
    public static final int common_google_signin_btn_text_dark = 2131099979;
    public static final int common_google_signin_btn_text_dark_default = 2131099980;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099981;
    public static final int common_google_signin_btn_text_dark_focused = 2131099982;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099983;
    public static final int common_google_signin_btn_text_light = 2131099984;
    public static final int common_google_signin_btn_text_light_default = 2131099985;
    public static final int common_google_signin_btn_text_light_disabled = 2131099986;
    public static final int common_google_signin_btn_text_light_focused = 2131099987;
    public static final int common_google_signin_btn_text_light_pressed = 2131099988;
    public static final int common_google_signin_btn_tint = 2131099989;
}
