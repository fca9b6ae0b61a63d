/*
 * Holds the vibration pattern enum; only OTHERS is defined, at ordinal 0.
 */
package com.evlaria.ble.setting.sam;

/**
 * Values of the SAM watches' settings.
 */
public class SAMEnum {
    /** The vibration pattern a notification plays; its ordinal is sent. */
    public enum VibeEnum {
        OTHERS
    }
}
