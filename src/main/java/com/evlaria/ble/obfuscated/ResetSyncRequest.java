/*
 * Builds the two-byte reset command, which leads with 2 where the read requests lead with 1.
 */
package com.evlaria.ble.obfuscated;

/**
 * Resets the device's sync state, so a sync can start again.
 */
public class ResetSyncRequest extends BaseRequest {
    public static final byte RESET_SYNC = 0x63;

    public void buildRequest() {
        mRequestData = new byte[]{2, RESET_SYNC};
    }

    @Override
    public String getRequestName() {
        return "resetSync";
    }
}
