package com.evlaria.frameworks.buttonservice.enums;

/**
 * Each constant reports one profile of the link, GATT or HID, turning on or off.
 */
public enum ConnectionStateChange {
    GATT_ON(),
    GATT_OFF(),
    HID_ON(),
    HID_OFF()
}
