// Stand-in for the field writer interface of the app's protobuf-lite copy (not served): what
// CodedFieldWriter implements, one method per kind of field.
package com.solrerio;

import com.google.android.gms.internal.measurement.zzte;

import java.io.IOException;
import java.util.List;

/**
 * Writes the fields of a message by field number.
 */
public interface FieldWriter {
    int fieldOrder();

    void writeSFixed32(int fieldNumber, int value) throws IOException;

    void writeInt64(int fieldNumber, long value) throws IOException;

    void writeMessageSetItem(int fieldNumber, Object value) throws IOException;

    void writeString(int fieldNumber, String value) throws IOException;

    void writeBytes(int fieldNumber, zzte bytes) throws IOException;

    void writeBytesList(int fieldNumber, List<zzte> list) throws IOException;

    void writeBool(int fieldNumber, boolean value) throws IOException;

    void writeFloat(int fieldNumber, float value) throws IOException;

    void writeGroupList(int fieldNumber, List<?> list, MessageSchema schema) throws IOException;

    void writeBoolList(int fieldNumber, List<Boolean> list, boolean packed) throws IOException;

    void writeMessage(int fieldNumber, Object message, MessageSchema schema) throws IOException;

    void writeDouble(int fieldNumber, double value) throws IOException;

    void writeEndGroup(int fieldNumber) throws IOException;

    void writeStartGroup(int fieldNumber) throws IOException;

    void writeSInt32(int fieldNumber, int value) throws IOException;

    void writeSInt64(int fieldNumber, long value) throws IOException;

    void writeGroup(int fieldNumber, Object message, MessageSchema schema) throws IOException;

    void writeStringList(int fieldNumber, List<String> list) throws IOException;

    void writeEnumList(int fieldNumber, List<Integer> list, boolean packed) throws IOException;

    void writeMessageList(int fieldNumber, List<?> list, MessageSchema schema) throws IOException;

    void writeInt32(int fieldNumber, int value) throws IOException;

    void writeUInt64(int fieldNumber, long value) throws IOException;

    void writeInt32List(int fieldNumber, List<Integer> list, boolean packed) throws IOException;

    void writeFixed32(int fieldNumber, int value) throws IOException;

    void writeFixed64(int fieldNumber, long value) throws IOException;

    void writeSFixed64List(int fieldNumber, List<Long> list, boolean packed) throws IOException;

    void writeEnum(int fieldNumber, int value) throws IOException;

    void writeSFixed64(int fieldNumber, long value) throws IOException;

    void writeUInt64List(int fieldNumber, List<Long> list, boolean packed) throws IOException;

    void writeUInt32(int fieldNumber, int value) throws IOException;

    void writeSFixed32List(int fieldNumber, List<Integer> list, boolean packed) throws IOException;

    void writeUInt32List(int fieldNumber, List<Integer> list, boolean packed) throws IOException;

    void writeFixed32List(int fieldNumber, List<Integer> list, boolean packed) throws IOException;

    void writeInt64List(int fieldNumber, List<Long> list, boolean packed) throws IOException;

    void writeSInt64List(int fieldNumber, List<Long> list, boolean packed) throws IOException;

    void writeFixed64List(int fieldNumber, List<Long> list, boolean packed) throws IOException;

    void writeSInt32List(int fieldNumber, List<Integer> list, boolean packed) throws IOException;

    void writeDoubleList(int fieldNumber, List<Double> list, boolean packed) throws IOException;

    void writeFloatList(int fieldNumber, List<Float> list, boolean packed) throws IOException;
}
