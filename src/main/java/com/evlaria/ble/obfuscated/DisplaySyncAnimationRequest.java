package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DisplaySyncAnimationRequest extends BaseRequest {
  @Override
  public String getRequestName() {
    return "displaySyncAnimation";
  }

  @Override
  public ShineError.Event getEventID() {
    return ShineError.Event.DISPLAY_SYNC_ANIMATION;
  }

  @Override
  public String getCharacteristicUUID() {
    return "3dda0002-957f-7d4a-34a6-74696673696d";
  }

  public void buildRequestData() {
    byte mode = getSyncMode();
    byte speed = getSyncSpeed();
    ByteBuffer byteBuffer = ByteBuffer.allocate(3);
    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
    // Byte 0 is always 2; only mode and speed vary, giving a fixed three-byte payload.
    byteBuffer.put(0, (byte) 2);
    byteBuffer.put(1, mode);
    byteBuffer.put(2, speed);
    mRequestData = byteBuffer.array();
  }

  @Override
  public void onRequestSent(int status) {
    // Completion is set whatever the status, so a failed send still ends the request.
    this.mIsCompleted = true;
  }

  public byte getSyncSpeed() {
    return 6;
  }

  public byte getSyncMode() {
    // The cast wraps 241 to the signed byte -15; the bits sent are unchanged.
    return (byte) 241;
  }
}
