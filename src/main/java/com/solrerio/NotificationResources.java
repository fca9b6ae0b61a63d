package com.solrerio;

public final class NotificationResources {
    /**
     * A resource id; its value must match the generated resources.
     */
    public static final int status_bar_notification_info_maxnum = 0x7f0a000c;
}
