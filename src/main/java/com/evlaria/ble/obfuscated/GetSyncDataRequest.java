/*
 * Builds a record read addressed by a 16-bit index and returns the record's bytes from the answer.
 */
package com.evlaria.ble.obfuscated;

import java.util.Arrays;

/**
 * Reads one record of the sync by its index.
 */
public class GetSyncDataRequest extends BaseRequest {
    public static final byte SYNC_DATA = 0x64;

    /**
     * The answer: the record's bytes after the status; null when it has none.
     */
    public static class GetSyncDataResponse extends ResponseData {
        public final byte[] data;

        public GetSyncDataResponse(byte[] answer) {
            super(answer);
            // Copies from byte 3 to the end; an answer of only header and status gives null, not
            // an empty array.
            data = answer.length > 3 ? Arrays.copyOfRange(answer, 3, answer.length) : null;
        }
    }

    public void buildRequest(int index) {
        // The index goes out little endian in two bytes, so 300 becomes 0x2C, 0x01 and any bits
        // above 16 are dropped.
        mRequestData = new byte[]{1, SYNC_DATA, (byte) index, (byte) (index >> 8)};
    }

    @Override
    public GetSyncDataResponse getResponse() {
        return mResponseData == null ? null : new GetSyncDataResponse(mResponseData);
    }

    @Override
    public String getRequestName() {
        return "getSyncData";
    }
}
