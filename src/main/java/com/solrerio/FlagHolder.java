package com.solrerio;

/**
 * Holds a process-wide switch that is false until code sets it.
 */
public class FlagHolder {

    public static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

}
