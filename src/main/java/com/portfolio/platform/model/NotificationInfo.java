package com.portfolio.platform.model;

import com.portfolio.platform.data.NotificationSource;

/**
 * Immutable description of one incoming notification; all fields are final and set only by the
 * constructors.
 */
public class NotificationInfo {
    public final String body;
    public final String senderInfo;
    public final NotificationSource source;
    public final String packageName;
    public final String appName;

    public NotificationInfo(NotificationSource notificationSource, String senderInfo, String body, String packageName) {
        // Callers without an app name get an empty string here, never null.
        this(notificationSource, senderInfo, body, packageName, "");
    }

    public String getAppName() {
        return this.appName;
    }

    public String getBody() {
        return this.body;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getSenderInfo() {
        return this.senderInfo;
    }

    public NotificationSource getSource() {
        return this.source;
    }

    public NotificationInfo(NotificationSource notificationSource, String senderInfo, String body, String packageName, String appName) {
        this.source = notificationSource;
        this.senderInfo = senderInfo;
        this.body = body;
        this.packageName = packageName;
        this.appName = appName;
    }
}
