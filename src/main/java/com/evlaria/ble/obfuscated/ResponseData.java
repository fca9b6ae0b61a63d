/*
 * Parses the header shared by all answers and gives the typed subclasses a cursor on their
 * payload.
 */
package com.evlaria.ble.obfuscated;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A device's answer to a request: packet type, command, then the status byte (result, 0 =
 * success; 0xFF = command unknown to the device), then the payload.
 */
public class ResponseData {
    public static final int RESULT_UNKNOWN_COMMAND = 0xFF;

    public final byte[] data;
    public final int result;

    public ResponseData(byte[] data) {
        this.data = data;
        // An answer of two bytes or fewer has no status byte, so result is -1, which matches
        // neither success nor 0xFF.
        this.result = data.length > 2 ? data[2] & 0xFF : -1;
    }

    /**
     * The payload after the status byte, little endian.
     */
    public ByteBuffer payload() {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // min keeps short answers from failing: for a two-byte answer the position is 2 and
        // nothing remains to read.
        buffer.position(Math.min(3, data.length));
        return buffer;
    }
}
