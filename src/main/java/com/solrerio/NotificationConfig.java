package com.solrerio;

import org.json.JSONObject;

public class NotificationConfig {
    public String notificationText;
    public String notificationTitle;
    public long notificationDelay;

    public NotificationConfig() {}

    public NotificationConfig(JSONObject jsonObject) {
        readFromJson(jsonObject);
    }

    /**
     * Missing keys give an empty string or 0 instead of throwing.
     */
    public void readFromJson(JSONObject jsonObject) {
        notificationText = jsonObject.optString("notification_text");
        notificationTitle = jsonObject.optString("notification_title");
        notificationDelay = jsonObject.optLong("notification_delay");
    }

    public String getNotificationText() {
        return notificationText;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public long getNotificationDelay() {
        return notificationDelay;
    }
}
