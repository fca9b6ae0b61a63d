package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SendTextNotificationRequest
  extends BaseRequest
{
  public void buildRequestData()
  {
    // Four fixed bytes at absolute indexes; byte order does not affect single-byte puts.
    ByteBuffer buffer = ByteBuffer.allocate(4);
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    buffer.put(0, getFirstByte());
    buffer.put(1, getSecondByte());
    buffer.put(2, getThirdByte());
    buffer.put(3, getFourthByte());
    this.mRequestData = buffer.array();
  }
  
  @Override
  public ShineError.Event getEventID()
  {
    return ShineError.Event.SEND_TEXT_NOTIFICATION;
  }
  
  @Override
  public String getRequestName()
  {
    return "sendTextNotification";
  }
  
  public byte getFourthByte()
  {
    return 5;
  }
  
  /**
   * Final, unlike the other three byte getters, which subclasses may override.
   */
  public final byte getFirstByte()
  {
    return 2;
  }
  
  public byte getSecondByte()
  {
    return 7;
  }
  
  public byte getThirdByte()
  {
    return 15;
  }
  
  @Override
  public String getCharacteristicUUID()
  {
    return "3dda0002-957f-7d4a-34a6-74696673696d";
  }
  
  @Override
  public void onRequestSent(int status)
  {
    // Completion is marked once the request is sent, whatever the status.
    this.mIsCompleted = true;
  }
}
