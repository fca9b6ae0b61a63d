package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

/**
 * File erase request; getEventID labels any ShineError raised for it.
 */
public class SyncStatusRequest extends SyncStatusResponseHolder {
  public void sendFileErase() {
    buildRequest((short) 256);
  }
  
  @Override
  public ShineError.Event getEventID() {
    return ShineError.Event.FILE_ERASE_ACTIVITY;
  }
  
  @Override
  public String getRequestName() {
    return "fileEraseActivity";
  }
}
