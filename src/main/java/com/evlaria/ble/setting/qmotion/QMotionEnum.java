/*
 * Plain enum of colour names; its constants carry no wire values.
 */
package com.evlaria.ble.setting.qmotion;

/**
 * LED colours a device can show with a vibration.
 */
public class QMotionEnum {
    public enum LEDColor {
        RED, GREEN, BLUE, YELLOW, PURPLE, ORANGE, WHITE
    }
}
