/*
 * Packs an LED animation command into eight little-endian bytes and counts it as done once the
 * write goes out.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.setting.qmotion.QMotionEnum;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Plays an LED animation of a notification filter: colour, periodic or once, duration (ms) and
 * how many times. Write-only.
 */
public class LedAnimationRequest extends BaseRequest {
    public static final byte NOTIFICATION_FILTER = 0x53;
    public static final byte LED_ANIMATION = 1;

    public void buildAnimationRequest(QMotionEnum.LEDColor ledColor, boolean isPeriodic, short duration, int repeat) {
        ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 2).put(NOTIFICATION_FILTER).put(LED_ANIMATION);
        // The colour is sent as the enum ordinal, so reordering QMotionEnum.LEDColor changes which
        // colour the device is asked for.
        buffer.put((byte) ledColor.ordinal());
        buffer.put((byte) (isPeriodic ? 1 : 0));
        // A duration of 500 becomes 0xF4, 0x01; repeat keeps only its low byte, so 256 is sent as
        // 0.
        buffer.putShort(duration);
        buffer.put((byte) repeat);
        mRequestData = buffer.array();
    }

    @Override
    public String getRequestName() {
        return "playNotificationFilterLEDAnimation";
    }

    @Override
    public void onRequestSent(int status) {
        // No answer is awaited, so the request is done whatever the write status was.
        mIsCompleted = true;
    }
}
