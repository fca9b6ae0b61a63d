package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class SetVibeStrengthRequest extends BaseRequest {

    private static final byte STRENGTH_FLAG = 0x08;
    private static final byte SUB_COMMAND = 0x0F;

    public short vibeStrength;

    public void setVibeStrength(short vibeStrength) {
        this.vibeStrength = vibeStrength;
        // Builds the 4-byte packet: opcode, sub-command, strength flag, then the strength as a
        // single byte; vibeStrength is stored before encoding so the description JSON matches what
        // was sent.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(0, getOpcode());
        buffer.put(1, getSubCommand());
        buffer.put(2, getStrengthFlag());
        // Only one byte carries the strength, so values outside a byte's range cannot be sent as
        // given.
        buffer.put(3, ByteUtils.shortToByte(vibeStrength));

        mRequestData = buffer.array();
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.SET_VIBE_STRENGTH;
    }

    @Override
    public JSONObject getRequestDescriptionJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vibeStrength", vibeStrength);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The whole packet fits in one write, so the request completes as soon as it is sent, without
     * waiting for a response.
     */
    @Override
    public void onRequestSent(int nextChunkLength) {
        mIsCompleted = true;
    }

    public final byte getOpcode() {
        return 0x02;
    }

    public byte getSubCommand() {
        return SUB_COMMAND;
    }

    public byte getStrengthFlag() {
        return STRENGTH_FLAG;
    }

    @Override
    public String getCharacteristicUUID() {
        return "3dda0002-957f-7d4a-34a6-74696673696d";
    }

    @Override
    public String getRequestName() {
        return "setVibeStrength";
    }

}
