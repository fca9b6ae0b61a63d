package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Activation request written to one fixed characteristic; completion is set as soon as the write
 * is sent, with no reply awaited.
 */
public class ActivateRequest extends BleRequest {
    public void buildRequestPayload() {
        byte activationCode = getActivationCode();
        // Payload is always three bytes: 2, the activation code, then 11. Absolute puts leave the
        // buffer position at zero.
        ByteBuffer order = ByteBuffer.allocate(3).order(ByteOrder.LITTLE_ENDIAN);
        order.put(0, (byte) 2);
        order.put(1, activationCode);
        order.put(2, (byte) 11);
        this.mRequestData = order.array();
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.ACTIVATE;
    }

    public byte getActivationCode() {
        return -15;
    }

    @Override
    public String getCharacteristicUUID() {
        return "3dda0002-957f-7d4a-34a6-74696673696d";
    }

    @Override
    public String getRequestName() {
        return "activate";
    }

    @Override
    public void onRequestSent(int i) {
        // Any send status marks the request complete.
        this.mIsCompleted = true;
    }
}
