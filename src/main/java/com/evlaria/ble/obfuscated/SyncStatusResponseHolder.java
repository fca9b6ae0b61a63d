/*
 * Builds a file status request for a 16-bit handle and reads the status byte of the answer.
 */
package com.evlaria.ble.obfuscated;

/**
 * A request on one file of the device (by its handle) answered with the file's status.
 */
public class SyncStatusResponseHolder extends BaseRequest {
    public static final byte FILE_STATUS = 0x67;

    /**
     * The answer: result 0 while the device still works on the file, 1 when it is done, with the
     * status after it.
     */
    public static class SyncStatusResponse extends ResponseData {
        public final int status;

        public SyncStatusResponse(byte[] data) {
            super(data);
            // Byte 3 is read unsigned; an answer of three bytes or fewer gives 0.
            status = data.length > 3 ? data[3] & 0xFF : 0;
        }
    }

    public void buildRequest(short fileHandle) {
        // Handle 0x0102 goes out as 0x02, 0x01.
        mRequestData = new byte[]{2, FILE_STATUS, (byte) fileHandle, (byte) (fileHandle >> 8)};
    }

    @Override
    public SyncStatusResponse getResponse() {
        return mResponseData == null ? null : new SyncStatusResponse(mResponseData);
    }
}
