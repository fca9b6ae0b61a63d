package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class SetClockStateRequest extends BaseRequest {
  public byte clockState;

  public void setClockState(byte clockState) {
    this.clockState = clockState;
    byte modeByte = getModeByte();
    byte flagByte = getFlagByte();

    // Each call rebuilds the 4-byte payload: 2, then the mode, flag and state bytes. For example,
    // state 1 gives {2, 7, 2, 1}.
    ByteBuffer requestData = ByteBuffer.allocate(4);
    // The order has no effect here, since only single bytes are written by index.
    requestData.order(ByteOrder.LITTLE_ENDIAN);
    requestData.put(0, (byte) 2);
    requestData.put(1, modeByte);
    requestData.put(2, flagByte);
    requestData.put(3, clockState);

    mRequestData = requestData.array();
  }

  @Override
  public void onRequestSent(int type) {
    // Completes as soon as the write is sent; no response is awaited.
    mIsCompleted = true;
  }

  @Override
  public ShineError.Event getEventID() {
    return ShineError.Event.SET_CLOCK_STATE;
  }

  public byte getModeByte() {
    return (byte) 7;
  }

  public byte getFlagByte() {
    return (byte) 2;
  }

  @Override
  public String getCharacteristicUUID() {
    return "3dda0002-957f-7d4a-34a6-74696673696d";
  }

  @Override
  public String getRequestName() {
    return "setClockState";
  }

  @Override
  public JSONObject getRequestDescriptionJSON() {
    JSONObject requestJSON = new JSONObject();
    try {
      requestJSON.put("clockState", clockState);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return requestJSON;
  }
}
