package com.portfolio.platform.enums;

public enum ConnectedApp {
    APP_UNKNOWN,
    APP_UNDER_ARMOUR,
    APP_JAWBONE,
    APP_GOOGLE_FIT;

    public static ConnectedApp valueFrom(int value) {
        // Index 0 and anything outside the declared range fall back to APP_UNKNOWN, so a negative
        // or oversized stored value never throws.
        if (value <= 0 || value >= values().length) {
            return APP_UNKNOWN;
        }
        return values()[value];
    }
}
