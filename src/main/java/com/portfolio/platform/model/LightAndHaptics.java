package com.portfolio.platform.model;

import com.solrerio.HourNotification;
import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.data.HapticOption;
import com.portfolio.platform.data.NotificationType;

/**
 * Light and vibration settings for one incoming notification.
 */
public class LightAndHaptics {

    public String packageName;
    public NotificationType type;
    public String senderName;
    public long timestamp;
    public ColorOption colorOption;
    public HapticOption hapticOption;
    public HourNotification hourNotification;

    public LightAndHaptics (String packageName, NotificationType type, String senderName, ColorOption colorOption, HapticOption hapticOption)
    {
        this.packageName = packageName;
        this.type = type;
        this.senderName = senderName;
        // The timestamp is the construction time, not the notification's own time; use
        // setTimestamp to override it.
        this.timestamp = System.currentTimeMillis();
        this.colorOption = colorOption;
        this.hapticOption = hapticOption;
    }

    /**
     * Same as the first constructor but also sets the hourly notification, which stays null
     * otherwise.
     */
    public LightAndHaptics (String packageName, NotificationType type, String senderName, ColorOption colorOption, HapticOption hapticOption, HourNotification hourNotification)
    {
        this.packageName = packageName;
        this.type = type;
        this.senderName = senderName;
        this.timestamp = System.currentTimeMillis();
        this.colorOption = colorOption;
        this.hapticOption = hapticOption;
        this.hourNotification = hourNotification;

    }



    public ColorOption getColorOption() {
        return colorOption;
    }

    public HapticOption getHapticOption() {
        return hapticOption;
    }

    public HourNotification getHourNotification() {
        return hourNotification;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSenderName() {
        return senderName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public NotificationType getType() {
        return type;
    }

    public void setHapticOption(HapticOption hapticOption) {
        this.hapticOption = hapticOption;
    }

    public void setHourNotification(HourNotification hourNotification) {
        this.hourNotification = hourNotification;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }
}
