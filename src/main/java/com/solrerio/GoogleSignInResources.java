package com.solrerio;

public final class GoogleSignInResources {
    /**
     * Declared without a value; the static block below assigns it.
     */
    public static final int common_full_open_on_phone;
    public static final int common_google_signin_btn_icon_dark;
    /**
     * A constant expression like this is copied into calling classes when they compile, so
     * changing it means recompiling those callers.
     */
    public static final int common_google_signin_btn_icon_dark_focused = 2131230975;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230976;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230977;
    public static final int common_google_signin_btn_icon_disabled = 2131230978;
    public static final int common_google_signin_btn_icon_light;
    public static final int common_google_signin_btn_icon_light_focused = 2131230980;
    public static final int common_google_signin_btn_icon_light_normal = 2131230981;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230982;
    public static final int common_google_signin_btn_text_dark;
    public static final int common_google_signin_btn_text_dark_focused = 2131230984;
    public static final int common_google_signin_btn_text_dark_normal = 2131230985;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230986;
    public static final int common_google_signin_btn_text_disabled = 2131230987;
    public static final int common_google_signin_btn_text_light;
    public static final int common_google_signin_btn_text_light_focused = 2131230989;
    public static final int common_google_signin_btn_text_light_normal = 2131230990;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230991;
    public static final int googleg_disabled_color_18 = 2131231191;
    public static final int googleg_standard_color_18 = 2131231192;

    static {
        // Fields assigned here are not compile-time constants: callers read them at run time and
        // cannot use them as switch case labels.
        common_full_open_on_phone = 2131230973;
        common_google_signin_btn_icon_dark = 2131230974;
        common_google_signin_btn_icon_light = 2131230979;
        common_google_signin_btn_text_dark = 2131230983;
        common_google_signin_btn_text_light = 2131230988;
    }
}
