package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvDataStateRequest extends BaseRequest {
  public boolean advDataState;

  @Override // com.evlaria.ble.obfuscated.BaseRequest
  public ShineError.Event getEventID() {
    return ShineError.Event.SET_EXTRA_ADVERTISING_DATA_STATE;
  }

  @Override // com.evlaria.ble.obfuscated.BaseRequest
  public JSONObject getRequestDescriptionJSON() {
    JSONObject requestExtJson = new JSONObject();
    try {
      requestExtJson.put("advDataState", this.advDataState);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return requestExtJson;
  }

  @Override // com.evlaria.ble.obfuscated.BaseRequest
  public void onRequestSent(int status) {
    // Completes as soon as the write is reported, whatever the status.
    this.mIsCompleted = true;
  }

  @Override // com.evlaria.ble.obfuscated.BaseRequest
  public String getRequestName() {
    return "setExtraAdvDataState";
  }

  @Override // com.evlaria.ble.obfuscated.BaseRequest
  public String getCharacteristicUUID() {
    return "3dda0002-957f-7d4a-34a6-74696673696d";
  }

  /**
   * Builds the 4-byte payload: three fixed bytes from the getters, then the flag as one byte.
   * Single-byte puts by index ignore the byte order.
   */
  public void setAdvDataState(boolean advDataState) {
    this.advDataState = advDataState;
    byte[] bytes = new byte[4];
    bytes[0] = getFirstByte();
    bytes[1] = getSecondByte();
    bytes[2] = getThirdByte();
    bytes[3] = ByteUtils.booleanToByte(this.advDataState);
    ByteBuffer buff = ByteBuffer.allocate(bytes.length);
    buff.order(ByteOrder.LITTLE_ENDIAN);
    buff.put(0, bytes[0]);
    buff.put(1, bytes[1]);
    buff.put(2, bytes[2]);
    buff.put(3, bytes[3]);
    this.mRequestData = buff.array();
  }

  public final byte getFirstByte() {
    return (byte) 2;
  }

  /**
   * Not final, unlike getFirstByte, so subclasses can replace the second and third bytes.
   */
  public byte getSecondByte() {
    return 7;
  }

  public byte getThirdByte() {
    return (byte) 8;
  }
}
