package com.solrerio;

public final class NotificationDrawableIds {
    /**
     * These are fixed resource ids. They must match the app's generated resources or the wrong
     * drawable loads.
     */
    public static final int notification_action_background = 2131231510;
    public static final int notification_bg;
    public static final int notification_bg_low;
    public static final int notification_bg_low_normal = 2131231513;
    public static final int notification_bg_low_pressed = 2131231514;
    public static final int notification_bg_normal = 2131231515;
    public static final int notification_bg_normal_pressed = 2131231516;
    public static final int notification_icon_background;
    public static final int notification_template_icon_bg;
    public static final int notification_template_icon_low_bg;
    public static final int notification_tile_bg = 2131231524;
    public static final int notify_panel_notification_icon_bg = 2131231527;

    static {
        notification_bg = 2131231511;
        notification_bg_low = 2131231512;
        notification_icon_background = 2131231517;
        notification_template_icon_bg = 2131231522;
        notification_template_icon_low_bg = 2131231523;
    }
}
