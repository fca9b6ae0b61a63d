/*
 * Builds the two-byte sync info read and splits the answer into an error code, a record count and
 * the remaining info bytes.
 */
package com.evlaria.ble.obfuscated;

import java.util.Arrays;

/**
 * Reads what the device holds for a sync: how many records, and its sync info.
 */
public class GetSyncInfoRequest extends BaseRequest {
    public static final byte SYNC_INFO = 0x62;

    /**
     * The answer: an error code (4 = the device's sync state must be reset), the record count
     * (unsigned short), then the sync info bytes.
     */
    public static class GetSyncInfoResponse extends ResponseData {
        public final int errorCode;
        public final int dataCount;
        public final byte[] syncInfo;

        public GetSyncInfoResponse(byte[] data) {
            super(data);
            errorCode = data.length > 3 ? data[3] & 0xFF : 0;
            // Little endian: bytes 4 and 5 of 0x03, 0x01 give 259. A shorter answer gives 0, so a
            // truncated reply reads as a device with no records.
            dataCount = data.length > 5 ? (data[4] & 0xFF) | (data[5] & 0xFF) << 8 : 0;
            // Unlike GetSyncDataResponse, a missing tail gives an empty array rather than null.
            syncInfo = data.length > 6 ? Arrays.copyOfRange(data, 6, data.length) : new byte[0];
        }
    }

    public void buildRequest() {
        mRequestData = new byte[]{1, SYNC_INFO};
    }

    @Override
    public GetSyncInfoResponse getResponse() {
        return mResponseData == null ? null : new GetSyncInfoResponse(mResponseData);
    }

    @Override
    public String getRequestName() {
        return "getSyncInfo";
    }
}
