package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

public class NoOpRequest extends BaseRequest {
  public NoOpRequest() {
    super();
  }

  @Override
  public ShineError.Event getEventID() {
    // Uses Event.NONE, so no specific error event applies to it.
    return ShineError.Event.NONE;
  }
}
