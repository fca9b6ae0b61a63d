package com.evlaria.ble.obfuscated;

/**
 * Contract for a request: the bytes to send, the target UUID, and a check on the bytes the device
 * returns.
 */
public interface RequestContract {
    BleCharacteristicEvent getCharacteristic(String uuid);

    byte[] getData();

    String getErrorMessage(int messageId);

    Object getResponse();

    String getUuid();

    boolean isValidResponse(byte[] dataFromDevice);
}
