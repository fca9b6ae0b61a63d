package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Request that clears every alarm on the device by writing one fixed command; it waits for no
 * reply from the device.
 */
public class ClearAllAlarmsRequest extends BleRequest {

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.CLEAR_ALL_ALARMS;
    }

    /**
     * Final, so subclasses can change the other three bytes but never the header.
     */
    public final byte getHeaderByte() {
        return (byte) 2;
    }

    public byte getSubcommandByte() {
        return (byte) 7;
    }

    public byte getPayloadByte() {
        return (byte) 14;
    }

    public byte getTrailerByte() {
        return (byte) 1;
    }

    // Builds the fixed 4-byte command written to the characteristic.
    public void buildRequestData() {
        // Byte order has no effect on the result, since each field is a single byte put at an
        // absolute index.
        ByteBuffer requestDataBuffer = ByteBuffer.allocate(4);
        requestDataBuffer.order(ByteOrder.LITTLE_ENDIAN);
        requestDataBuffer.put(0, getHeaderByte());
        requestDataBuffer.put(1, getSubcommandByte());
        requestDataBuffer.put(2, getPayloadByte());
        requestDataBuffer.put(3, getTrailerByte());
        this.mRequestData = requestDataBuffer.array();
    }

    @Override
    public void onRequestSent(int status) {
        // The request counts as complete once the write is reported, whatever the status value.
        this.mIsCompleted = true;
    }

    @Override
    public String getCharacteristicUUID() {
        return "3dda0002-957f-7d4a-34a6-74696673696d";
    }

    @Override
    public String getRequestName() {
        return "clearAllAlarms";
    }
}
