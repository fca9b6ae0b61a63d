package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class SetTimezoneOffsetDisplayRequest extends BaseRequest {
    public short timezoneOffset;

    public SetTimezoneOffsetDisplayRequest() {
    }

    /**
     * Writes a 5-byte packet: opcode 2, request type 18, flag 1, then the offset as a
     * little-endian signed 16-bit value. For example, -300 encodes as 02 12 01 D4 FE.
     */
    public void setTimezoneOffset(short offset) {
        this.timezoneOffset = offset;
        ByteBuffer buffer = ByteBuffer.allocate(5);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(0, this.getOpcode());
        buffer.put(1, this.getRequestType());
        buffer.put(2, this.getFlag());
        buffer.putShort(3, offset);
        this.mRequestData = buffer.array();
    }

    @Override
    public String getCharacteristicUUID() {
        return "3dda0002-957f-7d4a-34a6-74696673696d";
    }

    @Override
    public String getRequestName() {
        return "setTimezoneOffsetDisplay";
    }

    @Override
    public JSONObject getRequestDescriptionJSON() {
        JSONObject description = new JSONObject();

        try {
            description.put("timezoneOffset", this.timezoneOffset);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return description;
    }

    @Override
    public ShineError.Event getEventID() {
        // Errors are tagged as SET_SECOND_TIMEZONE.
        return ShineError.Event.SET_SECOND_TIMEZONE;
    }

    @Override
    public void onRequestSent(int status) {
        // Completes as soon as the write finishes, whatever the status.
        this.mIsCompleted = true;
    }

    public final byte getOpcode() {
        return 2;
    }

    public byte getRequestType() {
        return 18;
    }

    public byte getFlag() {
        return 1;
    }
}
