package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DisplayPairAnimationRequest extends BaseRequest {
    public void buildRequestData() {
        byte byte1 = getFirstByte();
        byte byte2 = getSecondByte();
        // Three-byte payload: fixed byte 2, then the first and second getter bytes in that order;
        // byte order does not affect single-byte puts.
        ByteBuffer bb = ByteBuffer.allocate(3);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.put(0, (byte) 2);
        bb.put(1, byte1);
        bb.put(2, byte2);
        this.mRequestData = bb.array();
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.DISPLAY_PAIR_ANIMATION;
    }

    @Override
    public void onRequestSent(int status) {
        // Marked complete once the write is sent, whatever the status.
        this.mIsCompleted = true;
    }

    @Override
    public String getRequestName() {
        return "displayPairAnimation";
    }

    @Override
    public String getCharacteristicUUID() {
        return "3dda0002-957f-7d4a-34a6-74696673696d";
    }

    public byte getFirstByte() {
        return (byte) -15;
    }

    public byte getSecondByte() {
        return (byte) 5;
    }
}
