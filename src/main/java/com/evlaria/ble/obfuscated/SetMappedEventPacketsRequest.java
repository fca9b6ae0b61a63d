/*
 * Writes the packet count with the read request's command byte and is done as soon as the write
 * finishes.
 */
package com.evlaria.ble.obfuscated;

/**
 * Sets how many mapped event packets the device streams. Write-only.
 */
public class SetMappedEventPacketsRequest extends BaseRequest {

    public void setNumberOfPackets(int numberOfPackets) {
        // Only the low byte is sent, so 300 goes out as 44.
        mRequestData = new byte[]{2, GetMappedEventPacketsRequest.MAPPED_EVENT_PACKETS, (byte) numberOfPackets};
    }

    @Override
    public String getRequestName() {
        return "setMappedEventPackets";
    }

    @Override
    public void onRequestSent(int status) {
        mIsCompleted = true;
    }
}
