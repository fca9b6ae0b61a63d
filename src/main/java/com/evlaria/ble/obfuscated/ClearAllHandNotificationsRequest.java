package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ClearAllHandNotificationsRequest extends BaseRequest {
    @Override
    public String getCharacteristicUUID() {
        return "3dda0002-957f-7d4a-34a6-74696673696d";
    }

    /**
     * Four bytes: header, flag, mask and padding, each at a fixed index.
     */
    public void buildRequestData() {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(0, getHeaderByte());
        buffer.put(1, getFlagByte());
        buffer.put(2, getMaskByte());
        buffer.put(3, getPaddingByte());
        mRequestData = buffer.array();
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.CLEAR_ALL_HAND_NOTIFICATIONS;
    }

    @Override
    public String getRequestName() {
        return "clearAllHandNotifications";
    }

    /**
     * The request has no response to wait for, so it counts as complete once it is written,
     * whatever the status.
     */
    @Override
    public void onRequestSent(int status) {
        mIsCompleted = true;
    }

    public final byte getHeaderByte() {
        return 2;
    }

    public byte getFlagByte() {
        return 7;
    }

    public byte getMaskByte() {
        return 15;
    }

    public byte getPaddingByte() {
        return 8;
    }
}
