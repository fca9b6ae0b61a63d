/*
 * Order matters: readConfiguration tests bit ordinal() of the device's feature byte for each
 * constant.
 */
package com.evlaria.ble.shine;

/**
 * Optional firmware features a device reports in its configuration.
 */
public enum ShineFeature {
    UNMAP_ONE_BUTTON, STOP_WATCH, HAND_CONTROL
}
