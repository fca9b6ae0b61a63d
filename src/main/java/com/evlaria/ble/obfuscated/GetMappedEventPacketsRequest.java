/*
 * Sends the read of the mapped event packet count and parses the one-byte answer;
 * SetMappedEventPacketsRequest reuses its command byte.
 */
package com.evlaria.ble.obfuscated;

/**
 * Reads how many mapped event packets the device streams.
 */
public class GetMappedEventPacketsRequest extends BaseRequest {
    public static final byte MAPPED_EVENT_PACKETS = 0x42;

    /**
     * The answer: the number in one byte after the status.
     */
    public static class MappedEventPacketsResponse extends ResponseData {
        public final int numberOfMappedEventPackets;

        public MappedEventPacketsResponse(byte[] data) {
            super(data);
            // Byte 3 is read unsigned, so 0xFF gives 255, not -1; an answer of three bytes or
            // fewer gives 0.
            numberOfMappedEventPackets = data.length > 3 ? data[3] & 0xFF : 0;
        }
    }

    public void buildRequest() {
        mRequestData = new byte[]{1, MAPPED_EVENT_PACKETS};
    }

    @Override
    public MappedEventPacketsResponse getResponse() {
        return mResponseData == null ? null : new MappedEventPacketsResponse(mResponseData);
    }

    @Override
    public String getRequestName() {
        return "getMappedEventPackets";
    }
}
