/*
 * Packs a vibration command into seven little-endian bytes, sharing the notification filter byte
 * of LedAnimationRequest, and counts it as done once written.
 */
package com.evlaria.ble.obfuscated;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Plays the vibration of a notification filter: periodic or once, duration (ms) and how many
 * times. Write-only.
 */
public class VibrationRequest extends BaseRequest {
    public static final byte VIBRATION = 2;

    public void buildVibrationRequest(boolean isPeriodic, short duration, int repeat) {
        ByteBuffer buffer = ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN);
        // Same layout as the LED animation without the colour byte: type, filter, VIBRATION,
        // periodic flag, two duration bytes, repeat.
        buffer.put((byte) 2).put(LedAnimationRequest.NOTIFICATION_FILTER).put(VIBRATION);
        buffer.put((byte) (isPeriodic ? 1 : 0));
        buffer.putShort(duration);
        buffer.put((byte) repeat);
        mRequestData = buffer.array();
    }

    @Override
    public String getRequestName() {
        return "playNotificationFilterVibration";
    }

    @Override
    public void onRequestSent(int status) {
        mIsCompleted = true;
    }
}
