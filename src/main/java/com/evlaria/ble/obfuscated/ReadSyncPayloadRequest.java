/*
 * Builds a four-byte read of one record's payload, with the index in two little-endian bytes as
 * GetSyncDataRequest does.
 */
package com.evlaria.ble.obfuscated;

/**
 * Confirms the read of one record's payload, by the record's index.
 */
public class ReadSyncPayloadRequest extends BaseRequest {
    public static final byte SYNC_PAYLOAD = 0x66;

    public void buildRequest(int index) {
        mRequestData = new byte[]{1, SYNC_PAYLOAD, (byte) index, (byte) (index >> 8)};
    }

    @Override
    public String getRequestName() {
        return "readSyncPayload";
    }
}
