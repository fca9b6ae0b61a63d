package com.portfolio.platform.data;

import java.io.Serializable;

/**
 * Holds the display and alert settings stored for one notification sender.
 */
public class AppFilterHistory implements Serializable {

    /**
     * Changing this value breaks the reading of serialized objects already stored.
     */
    public static final long serialVersionUID = -2158356172743946820L;

    public String senderName;

    public String type;
    public String title;
    public String subtitle;
    public String color;
    public String haptic;
    public int id;

    /**
     * Only senderName is set here; every other field starts as null or 0.
     */
    public AppFilterHistory(String senderName) {
        this.senderName = senderName;
    }

    public String getColor() {
        return color;
    }

    public String getHaptic() {
        return haptic;
    }

    public int getId() {
        return id;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSubTitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setHaptic(String haptic) {
        this.haptic = haptic;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSubTitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
