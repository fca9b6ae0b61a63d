package com.evlaria.ble.obfuscated;

public interface BleCharacteristicEvent {
    String getName();

    boolean handleResponse(byte[] data);

    Object getResult();

    /**
     * Links the event to the request contract it belongs to.
     */
    RequestContract getOperation();
}
