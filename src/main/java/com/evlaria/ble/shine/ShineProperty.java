/*
 * Enumerates the keys under which a configuration read's results are stored, one per returned
 * value.
 */
package com.evlaria.ble.shine;

/**
 * Keys of the property table handed back by a configuration read.
 */
public enum ShineProperty {
    SHINE_CONFIGURATION_SESSION, STREAMING_CONFIGURATION, FIRMWARE_VERSION, MODEL_NUMBER, DEVICE_FAMILY,
    SUPPORTED_FEATURES, HAND_POSITIONS
}
