package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class SetGoalInStepsRequest extends BaseRequest {
    public long goalInSteps;

    public SetGoalInStepsRequest() {
    }

    /**
     * Writes a 6-byte packet: 2, command code 16, then the goal as a little-endian 32-bit int. For
     * example, goal 10000 encodes as 02 10 10 27 00 00.
     */
    public void setGoalInSteps(long goal) {
        this.goalInSteps = goal;
        byte commandCode = this.getCommandCode();
        ByteBuffer buffer = ByteBuffer.allocate(6);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(0, (byte)2);
        buffer.put(1, commandCode);
        // The long goal is narrowed through ByteUtils.longToInt to fit the 4-byte field.
        buffer.putInt(2, ByteUtils.longToInt(goal));
        this.mRequestData = buffer.array();
    }

    @Override
    public String getRequestName() {
        return "setGoalInSteps";
    }

    @Override
    public JSONObject getRequestDescriptionJSON() {
        JSONObject description = new JSONObject();

        try {
            description.put("goalValueInSteps", this.goalInSteps);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return description;
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.SET_GOAL_IN_STEPS;
    }

    @Override
    public void onRequestSent(int status) {
        // Completes as soon as the write finishes, whatever the status; no response is awaited.
        this.mIsCompleted = true;
    }

    public byte getCommandCode() {
        return 16;
    }

    @Override
    public String getCharacteristicUUID() {
        return "3dda0002-957f-7d4a-34a6-74696673696d";
    }
}
