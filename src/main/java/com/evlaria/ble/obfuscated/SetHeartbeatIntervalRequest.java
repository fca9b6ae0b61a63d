/*
 * Writes a new heartbeat interval using the read request's command byte with a leading 2, and
 * counts as done once sent.
 */
package com.evlaria.ble.obfuscated;

/**
 * Sets the device's connection heartbeat interval (ms, unsigned short). Write-only.
 */
public class SetHeartbeatIntervalRequest extends BaseRequest {

    public void setHeartbeatInterval(int heartbeatInterval) {
        // An interval of 1000 goes out as 0xE8, 0x03; any bits above 16 are dropped.
        mRequestData = new byte[]{2, GetConnectionHeartbeatIntervalRequest.HEARTBEAT_INTERVAL,
                (byte) heartbeatInterval, (byte) (heartbeatInterval >> 8)};
    }

    @Override
    public String getRequestName() {
        return "setHeartbeatInterval";
    }

    @Override
    public void onRequestSent(int status) {
        mIsCompleted = true;
    }
}
