// Stand-in for the UTF-8 validation helpers of the app's protobuf-lite copy (not served).
package com.solrerio;

/**
 * UTF-8 validity over whole arrays, and the state left by a sequence cut off at the end.
 */
public final class ByteArrayUtil2 {
    public static boolean isValidUtf8(byte[] bytes) {
        return new Utf8Codec().partialIsValidUtf8(0, bytes, 0, bytes.length) == 0;
    }

    /**
     * For a lead byte at index - 1 whose sequence runs past the limit: -1 when what is there is
     * already invalid, else the bytes seen packed into an int (lead in the low byte), never 0.
     */
    public static int incompleteTailState(byte[] bytes, int index, int limit) {
        int lead = bytes[index - 1];
        switch (limit - index) {
            case 0:
                return lead > -12 ? -1 : lead;
            case 1:
                int second = bytes[index];
                return (lead > -12 || second > -65) ? -1 : lead ^ (second << 8);
            case 2:
                int next = bytes[index];
                int third = bytes[index + 1];
                return (lead > -12 || next > -65 || third > -65) ? -1 : lead ^ (next << 8) ^ (third << 16);
            default:
                throw new AssertionError();
        }
    }
}
