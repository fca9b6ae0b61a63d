// Stand-in for Play Services measurement's copy of the protocol buffer CodedOutputStream
// (measurement not served), under the names the app's CodedFieldWriter calls: writes fields in
// the protobuf wire format into a byte array.
package com.google.android.gms.internal.measurement;

import com.solrerio.CodedFieldWriter;
import com.solrerio.CodedOutputWriter;
import com.solrerio.MessageLite;
import com.solrerio.MessageSchema;

import java.io.IOException;

/**
 * Writes protobuf fields: a, b, c, d, e with a field number write tagged values, the one-argument
 * forms write bare values, the static forms give sizes of bare values.
 */
public class zztv {
    /** The field writer bound to this stream. */
    public CodedFieldWriter a;

    public final CodedOutputWriter out;

    public zztv(byte[] buffer) {
        this.out = CodedOutputWriter.newInstance(buffer);
    }

    public final int spaceLeft() {
        return this.out.spaceLeft();
    }

    /** Tag of the field with the wire type. */
    public final void a(int fieldNumber, int wireType) throws IOException {
        this.out.writeTag(fieldNumber, wireType);
    }

    public final void a(int fieldNumber, String value) throws IOException {
        this.out.writeString(fieldNumber, value);
    }

    /** A bytes field. */
    public final void a(int fieldNumber, zzte value) throws IOException {
        a(fieldNumber, 2);
        b(value.size());
        this.out.writeRawBytes(value.bytes);
    }

    public final void a(int fieldNumber, boolean value) throws IOException {
        this.out.writeBool(fieldNumber, value);
    }

    public final void a(int fieldNumber, float value) throws IOException {
        this.out.writeFloat(fieldNumber, value);
    }

    public final void a(int fieldNumber, double value) throws IOException {
        this.out.writeDouble(fieldNumber, value);
    }

    /** A fixed64 field. */
    public final void a(int fieldNumber, long value) throws IOException {
        a(fieldNumber, 1);
        a(value);
    }

    /** A message field, written through its schema. */
    public final void a(int fieldNumber, MessageLite message, MessageSchema schema) throws IOException {
        a(fieldNumber, 2);
        b(schema.getSerializedSize(message));
        schema.writeTo(message, CodedFieldWriter.forOutput(this));
    }

    /** A message-set item holding the raw bytes of a message. */
    public final void b(int fieldNumber, zzte value) throws IOException {
        a(1, 3);
        c(2, fieldNumber);
        a(3, value);
        a(1, 4);
    }

    /** A message-set item holding a message. */
    public final void b(int fieldNumber, MessageLite message) throws IOException {
        a(1, 3);
        c(2, fieldNumber);
        a(3, 2);
        b(message.getSerializedSize());
        message.writeTo(this);
        a(1, 4);
    }

    /** An int32 field. */
    public final void b(int fieldNumber, int value) throws IOException {
        this.out.writeInt32(fieldNumber, value);
    }

    /** An sint64 field. */
    public final void b(int fieldNumber, long value) throws IOException {
        a(fieldNumber, 0);
        b(value);
    }

    /** A uint64 (or int64) field. */
    public final void c(int fieldNumber, long value) throws IOException {
        this.out.writeInt64(fieldNumber, value);
    }

    /** A uint32 field. */
    public final void c(int fieldNumber, int value) throws IOException {
        a(fieldNumber, 0);
        b(value);
    }

    /** An sint32 field. */
    public final void d(int fieldNumber, int value) throws IOException {
        a(fieldNumber, 0);
        c(value);
    }

    /** A fixed32 field. */
    public final void e(int fieldNumber, int value) throws IOException {
        a(fieldNumber, 5);
        d(value);
    }

    public final void a(boolean value) throws IOException {
        this.out.writeRawByte(value ? 1 : 0);
    }

    /** A bare int32. */
    public final void a(int value) throws IOException {
        this.out.writeInt32NoTag(value);
    }

    /** A bare fixed64. */
    public final void a(long value) throws IOException {
        this.out.writeRawLittleEndian64(value);
    }

    public final void a(double value) throws IOException {
        this.out.writeRawLittleEndian64(Double.doubleToLongBits(value));
    }

    public final void a(float value) throws IOException {
        this.out.writeRawLittleEndian32(Float.floatToIntBits(value));
    }

    /** A bare uint32. */
    public final void b(int value) throws IOException {
        this.out.writeRawVarint32(value);
    }

    /** A bare sint64. */
    public final void b(long value) throws IOException {
        this.out.writeRawVarint64((value << 1) ^ (value >> 63));
    }

    /** A bare uint64. */
    public final void c(long value) throws IOException {
        this.out.writeRawVarint64(value);
    }

    /** A bare sint32. */
    public final void c(int value) throws IOException {
        this.out.writeRawVarint32((value << 1) ^ (value >> 31));
    }

    /** A bare fixed32. */
    public final void d(int value) throws IOException {
        this.out.writeRawLittleEndian32(value);
    }

    public static int b(boolean value) {
        return 1;
    }

    public static int b(double value) {
        return 8;
    }

    public static int b(float value) {
        return 4;
    }

    /** Size of a bare sfixed64. */
    public static int d(long value) {
        return 8;
    }

    /** Size of a bare fixed64. */
    public static int e(long value) {
        return 8;
    }

    /** Size of a bare enum. */
    public static int f(int value) {
        return k(value);
    }

    /** Size of a bare int32: negative values take ten bytes. */
    public static int k(int value) {
        return value >= 0 ? CodedOutputWriter.computeRawVarint32Size(value) : 10;
    }

    /** Size of a bare uint32. */
    public static int g(int value) {
        return CodedOutputWriter.computeRawVarint32Size(value);
    }

    /** Size of a bare int64. */
    public static int g(long value) {
        return CodedOutputWriter.computeRawVarint64Size(value);
    }

    /** Size of a bare uint64. */
    public static int h(long value) {
        return CodedOutputWriter.computeRawVarint64Size(value);
    }

    /** Size of a bare sint32. */
    public static int h(int value) {
        return CodedOutputWriter.computeRawVarint32Size((value << 1) ^ (value >> 31));
    }

    /** Size of a bare sfixed32. */
    public static int i(int value) {
        return 4;
    }

    /** Size of a bare fixed32. */
    public static int j(int value) {
        return 4;
    }

    /** Size of a bare sint64. */
    public static int f(long value) {
        return CodedOutputWriter.computeRawVarint64Size((value << 1) ^ (value >> 63));
    }
}
