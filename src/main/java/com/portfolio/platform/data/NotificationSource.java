package com.portfolio.platform.data;

import android.text.TextUtils;

public enum NotificationSource {
    OS, CALL, TEXT, MAIL;

    /**
     * Matches the constant name exactly; null or empty gives null, and an unknown name throws
     * IllegalArgumentException.
     */
    public static final NotificationSource find(String name) {
        return !TextUtils.isEmpty(name) ? valueOf(name) : null;
    }
}
