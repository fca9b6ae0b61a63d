/*
 * Builds the sync offset read and parses a 16-bit offset from the answer.
 */
package com.evlaria.ble.obfuscated;

/**
 * Reads where the device's sync stands: the offset of the next record, starting at 256.
 */
public class ReadSyncOffsetRequest extends BaseRequest {
    public static final byte SYNC_OFFSET = 0x65;

    /**
     * The answer: the offset as an unsigned short after the status.
     */
    public static class ReadSyncOffsetResponse extends ResponseData {
        public final int offset;

        public ReadSyncOffsetResponse(byte[] data) {
            super(data);
            // Needs five bytes: payload 0x00, 0x01 gives 256, and an answer of four bytes or fewer
            // gives 0.
            offset = data.length > 4 ? payload().getShort() & 0xFFFF : 0;
        }
    }

    public void buildRequest() {
        // No index is sent, because the offset comes from the device's own position.
        mRequestData = new byte[]{1, SYNC_OFFSET};
    }

    @Override
    public ReadSyncOffsetResponse getResponse() {
        return mResponseData == null ? null : new ReadSyncOffsetResponse(mResponseData);
    }

    @Override
    public String getRequestName() {
        return "readSyncOffset";
    }
}
