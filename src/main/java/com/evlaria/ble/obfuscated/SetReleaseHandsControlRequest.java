package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class SetReleaseHandsControlRequest extends BaseRequest {

    public int delayBeforeRelease;

    /**
     * The payload is built only here, so this setter must run before the request is sent.
     * Assigning delayBeforeRelease directly leaves the old bytes in place.
     */
    public void setDelayBeforeRelease(int delayBeforeRelease) {
        this.delayBeforeRelease = delayBeforeRelease;
        // Layout: packet type, command id, sub-command id, then the delay as a little-endian short.
        ByteBuffer buffer = ByteBuffer.allocate(5);
        // Set the order before putShort, or the delay would be written high byte first.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        byte packetType = this.getPacketType();
        buffer.put(0, packetType);
        byte commandId = this.getCommandId();
        buffer.put(1, commandId);
        byte subCommandId = this.getSubCommandId();
        buffer.put(2, subCommandId);
        short value = ByteUtils.intToUnsignedShort(delayBeforeRelease);
        // The delay fills offsets 3 and 4. A short of 300 lands as 0x2C, then 0x01.
        buffer.putShort(3, value);
        byte[] requestData = buffer.array();
        this.mRequestData = requestData;
    }

    public final byte getPacketType() {
        return 2;
    }

    public byte getCommandId() {
        return 21;
    }

    public byte getSubCommandId() {
        return 2;
    }

    @Override
    public String getCharacteristicUUID() {
        return "3dda0002-957f-7d4a-34a6-74696673696d";
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.SET_RELEASE_HANDS_CONTROL;
    }

    @Override
    public String getRequestName() {
        return "setReleaseHandsControl";
    }

    @Override
    public JSONObject getRequestDescriptionJSON() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("delayBeforeRelease", this.delayBeforeRelease);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public void onRequestSent(int errCode) {
        // The request counts as completed once sent, whatever errCode is.
        this.mIsCompleted = true;
    }
}
