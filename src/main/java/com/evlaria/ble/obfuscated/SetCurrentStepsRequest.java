package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class SetCurrentStepsRequest extends BaseRequest {

    public long currentSteps;

    /**
     * The long is kept as given for the JSON description; only the packet holds the int form.
     */
    public void setCurrentSteps(long currentSteps) {
        this.currentSteps = currentSteps;
        byte commandCode = this.getCommandCode();
        // Layout is 6 bytes: 2, command code 0x11, then the step count as a little-endian int
        // (1000 is written E8 03 00 00).
        ByteBuffer buffer = ByteBuffer.allocate(6);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(0, (byte) 2);
        buffer.put(1, commandCode);
        buffer.putInt(2, NumberUtils.toInt(currentSteps));
        this.mRequestData = buffer.array();
    }

    @Override
    public void onRequestSent(int result) {
        // Marked complete once sent, whatever the result code.
        mIsCompleted = true;
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.SET_CURRENT_STEPS;
    }

    @Override
    public JSONObject getRequestDescriptionJSON() {
        JSONObject description = new JSONObject();
        try {
            description.put("currentSteps", currentSteps);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return description;
    }

    public byte getCommandCode() { return (byte) 0x11; }

    @Override
    public String getCharacteristicUUID() { return "3dda0002-957f-7d4a-34a6-74696673696d"; }

    @Override
    public String getRequestName() { return "setCurrentSteps"; }
}
