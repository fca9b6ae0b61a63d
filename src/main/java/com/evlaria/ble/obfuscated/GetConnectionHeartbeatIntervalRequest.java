/*
 * Builds the two-byte read of the heartbeat interval and parses the answer's payload into an int.
 */
package com.evlaria.ble.obfuscated;

/**
 * Reads the device's connection heartbeat interval.
 */
public class GetConnectionHeartbeatIntervalRequest extends BaseRequest {
    public static final byte HEARTBEAT_INTERVAL = 0x43;

    /**
     * The answer: the interval (ms) as an unsigned short after the status.
     */
    public static class ConnectionHeartbeatIntervalResponse extends ResponseData {
        public final int connectionHeartbeatInterval;

        public ConnectionHeartbeatIntervalResponse(byte[] data) {
            super(data);
            // Needs at least five bytes: the header, the status and two interval bytes. Payload
            // bytes 0xE8, 0x03 give 1000, and a shorter answer gives 0.
            connectionHeartbeatInterval = data.length > 4 ? payload().getShort() & 0xFFFF : 0;
        }
    }

    public void buildRequest() {
        // A leading 1 marks the read; SetHeartbeatIntervalRequest sends 2 with this same command
        // byte.
        mRequestData = new byte[]{1, HEARTBEAT_INTERVAL};
    }

    @Override
    public ConnectionHeartbeatIntervalResponse getResponse() {
        return mResponseData == null ? null : new ConnectionHeartbeatIntervalResponse(mResponseData);
    }

    @Override
    public String getRequestName() {
        return "getConnectionHeartbeatInterval";
    }
}
