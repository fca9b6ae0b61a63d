// Stand-in for the base of the protocol buffer UTF-8 processor in the app's protobuf-lite copy
// (not served): what Utf8Codec implements, and the encoding into a ByteBuffer.
package com.solrerio;

import com.google.android.gms.internal.measurement.zzuv;
import com.google.android.gms.internal.measurement.zzxp;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;

/**
 * Encodes, decodes and validates UTF-8.
 */
public abstract class AbstractUtf8Codec {
    public abstract int partialIsValidUtf8(int state, byte[] bytes, int index, int limit);

    public abstract String decodeUtf8(byte[] bytes, int index, int size) throws zzuv;

    public abstract int encodeUtf8(CharSequence text, byte[] bytes, int offset, int length);

    public abstract void encodeToByteBuffer(CharSequence text, ByteBuffer buffer);

    /**
     * Writes the text as UTF-8 at the buffer's position and moves the position past it.
     */
    public static void encodeToByteBufferDefault(CharSequence text, ByteBuffer buffer) {
        int length = text.length();
        try {
            for (int i = 0; i < length; i++) {
                char c = text.charAt(i);
                if (c < 0x80) {
                    buffer.put((byte) c);
                } else if (c < 0x800) {
                    buffer.put((byte) (0xC0 | (c >>> 6)));
                    buffer.put((byte) (0x80 | (c & 0x3F)));
                } else if (!Character.isSurrogate(c)) {
                    buffer.put((byte) (0xE0 | (c >>> 12)));
                    buffer.put((byte) (0x80 | ((c >>> 6) & 0x3F)));
                    buffer.put((byte) (0x80 | (c & 0x3F)));
                } else {
                    if (i + 1 == length || !Character.isSurrogatePair(c, text.charAt(i + 1))) {
                        throw new zzxp(i, length);
                    }
                    int codePoint = Character.toCodePoint(c, text.charAt(++i));
                    buffer.put((byte) (0xF0 | (codePoint >>> 18)));
                    buffer.put((byte) (0x80 | ((codePoint >>> 12) & 0x3F)));
                    buffer.put((byte) (0x80 | ((codePoint >>> 6) & 0x3F)));
                    buffer.put((byte) (0x80 | (codePoint & 0x3F)));
                }
            }
        } catch (BufferOverflowException e) {
            // On overflow the position has already moved past the bytes that fit, whereas protobuf
            // writes by absolute index, leaves the position where it began and names the failing
            // character and index in its message.
            throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
        }
    }
}
