package com.solrerio;

/**
 * Stand-in for the preference keys the device id is kept under.
 */
public final class MidKeys {
    private MidKeys() {
    }

    public static String key(String suffix) {
        return "mta_mid" + suffix;
    }
}
