package com.evlaria.ble.obfuscated;

/**
 * A write-only request of a fixed payload, built by the subclass.
 */
public class BleRequest extends BaseRequest {
}
