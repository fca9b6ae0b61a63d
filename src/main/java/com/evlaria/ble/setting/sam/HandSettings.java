/*
 * Describes one hand for ShineProfile.moveHands, which writes five bytes per hand: handId, degree
 * as a little-endian 16-bit value, direction, then speed. The HAND_ and DIRECTION_ constants are
 * the codes expected in handId and direction.
 */
package com.evlaria.ble.setting.sam;

/**
 * One hand move as sent to the device: hand, angle in degrees, direction and speed codes.
 */
public class HandSettings {
    public static final byte HAND_HOUR = 1;
    public static final byte HAND_MINUTE = 2;
    public static final byte HAND_SUB_EYE = 3;
    public static final byte DIRECTION_CLOCKWISE = 1;
    public static final byte DIRECTION_COUNTER_CLOCKWISE = 2;
    public static final byte DIRECTION_SHORTEST_PATH = 3;

    public byte handId;
    public int degree;
    public byte direction;
    public byte speed;

    public HandSettings(byte handId, int degree, byte direction, byte speed) {
        this.handId = handId;
        this.degree = degree;
        this.direction = direction;
        this.speed = speed;
    }
}
