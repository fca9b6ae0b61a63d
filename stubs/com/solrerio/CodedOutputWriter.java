// Stand-in for the protocol buffer (nano) output buffer the app's message copies write to
// (protobuf-nano not served): encodes fields in the protobuf wire format into a byte array.
package com.solrerio;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Writes protobuf wire-format fields into a fixed byte array.
 */
public final class CodedOutputWriter {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final byte[] buffer;
    public final int limit;
    public int position;

    public CodedOutputWriter(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public static CodedOutputWriter newInstance(byte[] buffer) {
        return new CodedOutputWriter(buffer, 0, buffer.length);
    }

    public final int spaceLeft() {
        return this.limit - this.position;
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, 0);
        writeInt32NoTag(value);
    }

    public final void writeInt64(int fieldNumber, long value) throws IOException {
        writeTag(fieldNumber, 0);
        writeRawVarint64(value);
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        writeTag(fieldNumber, 0);
        writeRawByte(value ? 1 : 0);
    }

    public final void writeFloat(int fieldNumber, float value) throws IOException {
        writeTag(fieldNumber, 5);
        writeRawLittleEndian32(Float.floatToIntBits(value));
    }

    public final void writeDouble(int fieldNumber, double value) throws IOException {
        writeTag(fieldNumber, 1);
        writeRawLittleEndian64(Double.doubleToLongBits(value));
    }

    public final void writeString(int fieldNumber, String value) throws IOException {
        writeTag(fieldNumber, 2);
        // An unpaired surrogate becomes the replacement byte that String.getBytes gives, here and
        // in computeStringSize, where protobuf-nano's writer throws IllegalArgumentException.
        byte[] bytes = value.getBytes(UTF_8);
        writeRawVarint32(bytes.length);
        writeRawBytes(bytes);
    }

    /**
     * Writes a message as a length-delimited field.
     */
    public final void writeMessage(int fieldNumber, ProtoMessage message) throws IOException {
        writeTag(fieldNumber, 2);
        writeRawVarint32(message.getSerializedSize());
        message.writeTo(this);
    }

    public final void writeTag(int fieldNumber, int wireType) throws IOException {
        writeRawVarint32((fieldNumber << 3) | wireType);
    }

    /**
     * Negative values take ten bytes, as int64 does.
     */
    public final void writeInt32NoTag(int value) throws IOException {
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeRawVarint64(value);
        }
    }

    public final void writeRawByte(int value) throws IOException {
        if (this.position == this.limit) {
            throw new IOException("CodedOutputWriter was writing to a flat byte array and ran out of space.");
        }
        this.buffer[this.position++] = (byte) value;
    }

    public final void writeRawBytes(byte[] value) throws IOException {
        if (spaceLeft() < value.length) {
            throw new IOException("CodedOutputWriter was writing to a flat byte array and ran out of space.");
        }
        System.arraycopy(value, 0, this.buffer, this.position, value.length);
        this.position += value.length;
    }

    public final void writeRawVarint32(int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            writeRawByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeRawByte(value);
    }

    public final void writeRawVarint64(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            writeRawByte(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    public final void writeRawLittleEndian32(int value) throws IOException {
        for (int i = 0; i < 4; i++) {
            writeRawByte(value >> (8 * i));
        }
    }

    public final void writeRawLittleEndian64(long value) throws IOException {
        for (int i = 0; i < 8; i++) {
            writeRawByte((int) (value >> (8 * i)));
        }
    }

    public static int computeTagSize(int fieldNumber) {
        return computeRawVarint32Size(fieldNumber << 3);
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + (value >= 0 ? computeRawVarint32Size(value) : 10);
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeRawVarint64Size(value);
    }

    public static int computeStringSize(int fieldNumber, String value) {
        int length = value.getBytes(UTF_8).length;
        return computeTagSize(fieldNumber) + computeRawVarint32Size(length) + length;
    }

    public static int computeMessageSize(int fieldNumber, ProtoMessage message) {
        int size = message.computeAndStoreSize();
        return computeTagSize(fieldNumber) + computeRawVarint32Size(size) + size;
    }

    public static int computeRawVarint32Size(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    public static int computeRawVarint64Size(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }
}
