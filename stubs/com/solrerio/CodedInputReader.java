// Stand-in for the protocol buffer (nano) input buffer the app's message copies read from
// (protobuf-nano not served): decodes protobuf wire-format fields from a byte array.
package com.solrerio;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Reads protobuf wire-format fields from a byte array. Positions are relative to the start.
 */
public final class CodedInputReader {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final byte[] buffer;
    public final int start;
    public final int end;
    public int position;
    public int limit;
    public int lastTag;

    public CodedInputReader(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.start = offset;
        this.position = offset;
        this.end = offset + length;
        this.limit = this.end;
    }

    public static CodedInputReader newInstance(byte[] buffer) {
        return new CodedInputReader(buffer, 0, buffer.length);
    }

    /**
     * Returns the next tag, or 0 at the end of the input.
     */
    public final int readTag() throws IOException {
        if (this.position == this.limit) {
            this.lastTag = 0;
            return 0;
        }
        this.lastTag = readRawVarint32();
        if (this.lastTag == 0) {
            throw new IOException("Protocol message contained an invalid tag (zero).");
        }
        return this.lastTag;
    }

    public final int getPosition() {
        return this.position - this.start;
    }

    public final void rewindToPosition(int position) {
        // A negative position is not rejected here; protobuf-nano's rewindToPosition throws
        // IllegalArgumentException for it.
        if (position > this.position - this.start) {
            throw new IllegalArgumentException("Position " + position + " is beyond current " + (this.position - this.start));
        }
        this.position = this.start + position;
    }

    /**
     * Copies the given range of the input, counted from its start.
     */
    public final byte[] readRawBytes(int offset, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(this.buffer, this.start + offset, copy, 0, length);
        return copy;
    }

    public final int readInt32() throws IOException {
        return readRawVarint32();
    }

    public final long readInt64() throws IOException {
        return readRawVarint64();
    }

    public final boolean readBool() throws IOException {
        return readRawVarint32() != 0;
    }

    public final String readString() throws IOException {
        int length = readRawVarint32();
        if (length < 0 || length > this.limit - this.position) {
            throw new IOException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        String value = new String(this.buffer, this.position, length, UTF_8);
        this.position += length;
        return value;
    }

    /**
     * Skips the field of the given tag; false for an end-group tag, which ends a group.
     */
    public final boolean skipField(int tag) throws IOException {
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                readRawLittleEndian64();
                return true;
            case 2:
                skipRawBytes(readRawVarint32());
                return true;
            case 3:
                int next;
                do {
                    next = readTag();
                } while (next != 0 && skipField(next));
                if (this.lastTag != (((tag >>> 3) << 3) | 4)) {
                    throw new IOException("Protocol message end-group tag did not match expected tag.");
                }
                return true;
            case 4:
                return false;
            case 5:
                readRawLittleEndian32();
                return true;
            default:
                throw new IOException("Protocol message tag had invalid wire type.");
        }
    }

    public final void skipRawBytes(int length) throws IOException {
        if (length < 0 || length > this.limit - this.position) {
            throw new IOException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        this.position += length;
    }

    /**
     * Reads a length-delimited message into the given one, within its length only.
     */
    public final void readMessage(ProtoMessage message) throws IOException {
        int length = readRawVarint32();
        if (length < 0 || length > this.limit - this.position) {
            throw new IOException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        // There is no nesting-depth limit here, unlike protobuf-nano's reader, which throws once
        // embedded messages nest past its recursion limit.
        int oldLimit = this.limit;
        this.limit = this.position + length;
        message.mergeFrom(this);
        if (this.lastTag != 0) {
            throw new IOException("Protocol message end-group tag did not match expected tag.");
        }
        this.position = this.limit;
        this.limit = oldLimit;
    }

    public final byte readRawByte() throws IOException {
        if (this.position == this.limit) {
            throw new IOException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        return this.buffer[this.position++];
    }

    public final int readRawVarint32() throws IOException {
        return (int) readRawVarint64();
    }

    public final long readRawVarint64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("CodedInputReader encountered a malformed varint.");
    }

    public final int readRawLittleEndian32() throws IOException {
        int result = 0;
        for (int i = 0; i < 4; i++) {
            result |= (readRawByte() & 0xFF) << (8 * i);
        }
        return result;
    }

    public final long readRawLittleEndian64() throws IOException {
        long result = 0;
        for (int i = 0; i < 8; i++) {
            result |= (long) (readRawByte() & 0xFF) << (8 * i);
        }
        return result;
    }
}
