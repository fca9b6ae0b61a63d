package com.solrerio;

import com.google.android.gms.internal.measurement.zzte;
import com.google.android.gms.internal.measurement.zztv;

import java.io.IOException;
import java.util.List;

/**
 * Adapts the FieldWriter calls onto a zztv stream. The constructor attaches this writer to the
 * stream, so each stream keeps one writer.
 */
public final class CodedFieldWriter implements FieldWriter {
    public final zztv output;

    public CodedFieldWriter(zztv output) {
        BytesUtil.requireNonNullWithMessage(output, "output");
        this.output = output;
        // Binding the stream back to this writer lets forOutput reuse it and lets writeGroup hand
        // nested schemas the same writer.
        this.output.a = this;
    }

    /**
     * Returns the writer already attached to the stream, and only builds a new one when none is
     * attached yet.
     */
    public static CodedFieldWriter forOutput(zztv output) {
        return output.a != null ? output.a : new CodedFieldWriter(output);
    }

    @Override // com.solrerio.FieldWriter
    public final int fieldOrder() {
        return ProtoConstants.Values.FIELD_ORDER;
    }

    @Override // com.solrerio.FieldWriter
    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        this.output.e(fieldNumber, value);
    }

    @Override // com.solrerio.FieldWriter
    public final void writeInt64(int fieldNumber, long value) throws IOException {
        this.output.c(fieldNumber, value);
    }

    @Override // com.solrerio.FieldWriter
    public final void writeMessageSetItem(int fieldNumber, Object value) throws IOException {
        if (value instanceof zzte) {
            this.output.b(fieldNumber, (zzte) value);
        } else {
            this.output.b(fieldNumber, (MessageLite) value);
        }
    }

    @Override // com.solrerio.FieldWriter
    public final void writeString(int fieldNumber, String value) throws IOException {
        this.output.a(fieldNumber, value);
    }

    @Override // com.solrerio.FieldWriter
    public final void writeBytes(int fieldNumber, zzte bytes) throws IOException {
        this.output.a(fieldNumber, bytes);
    }

    @Override // com.solrerio.FieldWriter
    public final void writeBytesList(int fieldNumber, List<zzte> list) throws IOException {
        for (int i = 0; i < list.size(); i++) {
            this.output.a(fieldNumber, list.get(i));
        }
    }

    @Override // com.solrerio.FieldWriter
    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        this.output.a(fieldNumber, value);
    }

    @Override // com.solrerio.FieldWriter
    public final void writeFloat(int fieldNumber, float value) throws IOException {
        this.output.a(fieldNumber, value);
    }

    @Override // com.solrerio.FieldWriter
    public final void writeGroupList(int fieldNumber, List<?> list, MessageSchema schema) throws IOException {
        for (int i = 0; i < list.size(); i++) {
            writeGroup(fieldNumber, list.get(i), schema);
        }
    }

    @Override // com.solrerio.FieldWriter
    public final void writeBoolList(int fieldNumber, List<Boolean> list, boolean packed) throws IOException {
        int index = 0;
        if (packed) {
            // Packed form writes one field header, then one total, then the bare values with no
            // per-element field number.
            this.output.a(fieldNumber, 2);
            // The total has to be complete before any value is written, because it comes first in
            // the output. That is why the list is walked twice.
            int dataSize = 0;
            for (int i = 0; i < list.size(); i++) {
                dataSize += zztv.b(list.get(i).booleanValue());
            }
            this.output.b(dataSize);
            while (index < list.size()) {
                this.output.a(list.get(index).booleanValue());
                index++;
            }
            return;
        }
        // Unpacked form repeats the field number for every element.
        while (index < list.size()) {
            this.output.a(fieldNumber, list.get(index).booleanValue());
            index++;
        }
    }

    @Override // com.solrerio.FieldWriter
    public final void writeMessage(int fieldNumber, Object message, MessageSchema schema) throws IOException {
        this.output.a(fieldNumber, (MessageLite) message, schema);
    }

    @Override // com.solrerio.FieldWriter
    public final void writeDouble(int fieldNumber, double value) throws IOException {
        this.output.a(fieldNumber, value);
    }

    @Override // com.solrerio.FieldWriter
    public final void writeEndGroup(int fieldNumber) throws IOException {
        this.output.a(fieldNumber, 4);
    }

    @Override // com.solrerio.FieldWriter
    public final void writeStartGroup(int fieldNumber) throws IOException {
        this.output.a(fieldNumber, 3);
    }

    @Override // com.solrerio.FieldWriter
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        this.output.d(fieldNumber, value);
    }

    @Override // com.solrerio.FieldWriter
    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        this.output.b(fieldNumber, value);
    }

    /**
     * The group is bracketed by the same markers that writeStartGroup (3) and writeEndGroup (4)
     * emit. The order of steps must stay: open, body, close.
     */
    @Override // com.solrerio.FieldWriter
    public final void writeGroup(int fieldNumber, Object value, MessageSchema schema) throws IOException {
        zztv output = this.output;
        MessageLite message = (MessageLite) value;
        output.a(fieldNumber, 3);
        // output.a is the writer bound to this stream by the constructor, so nested fields go
        // through the same writer.
        schema.writeTo(message, output.a);
        output.a(fieldNumber, 4);
    }

    @Override // com.solrerio.FieldWriter
    public final void writeStringList(int fieldNumber, List<String> list) throws IOException {
        int index = 0;
        // A RawStringList may hold each element as either a String or a zzte. Writing the raw form
        // avoids converting it. A raw element of any other type fails the cast.
        if (list instanceof RawStringList) {
            RawStringList rawList = (RawStringList) list;
            while (index < list.size()) {
                Object raw = rawList.getRaw(index);
                if (raw instanceof String) {
                    this.output.a(fieldNumber, (String) raw);
                } else {
                    this.output.a(fieldNumber, (zzte) raw);
                }
                index++;
            }
            return;
        }
        while (index < list.size()) {
            this.output.a(fieldNumber, list.get(index));
            index++;
        }
    }

    @Override // com.solrerio.FieldWriter
    public final void writeEnumList(int fieldNumber, List<Integer> list, boolean packed) throws IOException {
        int index = 0;
        if (packed) {
            this.output.a(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < list.size(); i++) {
                dataSize += zztv.f(list.get(i).intValue());
            }
            this.output.b(dataSize);
            while (index < list.size()) {
                this.output.a(list.get(index).intValue());
                index++;
            }
            return;
        }
        while (index < list.size()) {
            this.output.b(fieldNumber, list.get(index).intValue());
            index++;
        }
    }

    @Override // com.solrerio.FieldWriter
    public final void writeMessageList(int fieldNumber, List<?> list, MessageSchema schema) throws IOException {
        for (int i = 0; i < list.size(); i++) {
            writeMessage(fieldNumber, list.get(i), schema);
        }
    }

    @Override // com.solrerio.FieldWriter
    public final void writeInt32(int fieldNumber, int value) throws IOException {
        this.output.b(fieldNumber, value);
    }

    @Override // com.solrerio.FieldWriter
    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        this.output.c(fieldNumber, value);
    }

    @Override // com.solrerio.FieldWriter
    public final void writeInt32List(int fieldNumber, List<Integer> list, boolean packed) throws IOException {
        int index = 0;
        if (packed) {
            this.output.a(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < list.size(); i++) {
                dataSize += zztv.k(list.get(i).intValue());
            }
            this.output.b(dataSize);
            while (index < list.size()) {
                this.output.a(list.get(index).intValue());
                index++;
            }
            return;
        }
        while (index < list.size()) {
            this.output.b(fieldNumber, list.get(index).intValue());
            index++;
        }
    }

    @Override // com.solrerio.FieldWriter
    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        this.output.e(fieldNumber, value);
    }

    @Override // com.solrerio.FieldWriter
    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        this.output.a(fieldNumber, value);
    }

    @Override // com.solrerio.FieldWriter
    public final void writeSFixed64List(int fieldNumber, List<Long> list, boolean packed) throws IOException {
        int index = 0;
        if (packed) {
            this.output.a(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < list.size(); i++) {
                dataSize += zztv.d(list.get(i).longValue());
            }
            this.output.b(dataSize);
            while (index < list.size()) {
                this.output.a(list.get(index).longValue());
                index++;
            }
            return;
        }
        while (index < list.size()) {
            this.output.a(fieldNumber, list.get(index).longValue());
            index++;
        }
    }

    @Override // com.solrerio.FieldWriter
    public final void writeEnum(int fieldNumber, int value) throws IOException {
        this.output.b(fieldNumber, value);
    }

    @Override // com.solrerio.FieldWriter
    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        this.output.a(fieldNumber, value);
    }

    @Override // com.solrerio.FieldWriter
    public final void writeUInt64List(int fieldNumber, List<Long> list, boolean packed) throws IOException {
        int index = 0;
        if (packed) {
            this.output.a(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < list.size(); i++) {
                dataSize += zztv.h(list.get(i).longValue());
            }
            this.output.b(dataSize);
            while (index < list.size()) {
                this.output.c(list.get(index).longValue());
                index++;
            }
            return;
        }
        while (index < list.size()) {
            this.output.c(fieldNumber, list.get(index).longValue());
            index++;
        }
    }

    @Override // com.solrerio.FieldWriter
    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        this.output.c(fieldNumber, value);
    }

    @Override // com.solrerio.FieldWriter
    public final void writeSFixed32List(int fieldNumber, List<Integer> list, boolean packed) throws IOException {
        int index = 0;
        if (packed) {
            this.output.a(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < list.size(); i++) {
                dataSize += zztv.i(list.get(i).intValue());
            }
            this.output.b(dataSize);
            while (index < list.size()) {
                this.output.d(list.get(index).intValue());
                index++;
            }
            return;
        }
        while (index < list.size()) {
            this.output.e(fieldNumber, list.get(index).intValue());
            index++;
        }
    }

    @Override // com.solrerio.FieldWriter
    public final void writeUInt32List(int fieldNumber, List<Integer> list, boolean packed) throws IOException {
        int index = 0;
        if (packed) {
            this.output.a(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < list.size(); i++) {
                dataSize += zztv.g(list.get(i).intValue());
            }
            this.output.b(dataSize);
            while (index < list.size()) {
                this.output.b(list.get(index).intValue());
                index++;
            }
            return;
        }
        while (index < list.size()) {
            this.output.c(fieldNumber, list.get(index).intValue());
            index++;
        }
    }

    @Override // com.solrerio.FieldWriter
    public final void writeFixed32List(int fieldNumber, List<Integer> list, boolean packed) throws IOException {
        int index = 0;
        if (packed) {
            this.output.a(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < list.size(); i++) {
                dataSize += zztv.j(list.get(i).intValue());
            }
            this.output.b(dataSize);
            while (index < list.size()) {
                this.output.d(list.get(index).intValue());
                index++;
            }
            return;
        }
        while (index < list.size()) {
            this.output.e(fieldNumber, list.get(index).intValue());
            index++;
        }
    }

    @Override // com.solrerio.FieldWriter
    public final void writeInt64List(int fieldNumber, List<Long> list, boolean packed) throws IOException {
        int index = 0;
        if (packed) {
            this.output.a(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < list.size(); i++) {
                dataSize += zztv.g(list.get(i).longValue());
            }
            this.output.b(dataSize);
            while (index < list.size()) {
                this.output.c(list.get(index).longValue());
                index++;
            }
            return;
        }
        while (index < list.size()) {
            this.output.c(fieldNumber, list.get(index).longValue());
            index++;
        }
    }

    @Override // com.solrerio.FieldWriter
    public final void writeSInt64List(int fieldNumber, List<Long> list, boolean packed) throws IOException {
        int index = 0;
        if (packed) {
            this.output.a(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < list.size(); i++) {
                dataSize += zztv.f(list.get(i).longValue());
            }
            this.output.b(dataSize);
            while (index < list.size()) {
                this.output.b(list.get(index).longValue());
                index++;
            }
            return;
        }
        while (index < list.size()) {
            this.output.b(fieldNumber, list.get(index).longValue());
            index++;
        }
    }

    @Override // com.solrerio.FieldWriter
    public final void writeFixed64List(int fieldNumber, List<Long> list, boolean packed) throws IOException {
        int index = 0;
        if (packed) {
            this.output.a(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < list.size(); i++) {
                dataSize += zztv.e(list.get(i).longValue());
            }
            this.output.b(dataSize);
            while (index < list.size()) {
                this.output.a(list.get(index).longValue());
                index++;
            }
            return;
        }
        while (index < list.size()) {
            this.output.a(fieldNumber, list.get(index).longValue());
            index++;
        }
    }

    @Override // com.solrerio.FieldWriter
    public final void writeSInt32List(int fieldNumber, List<Integer> list, boolean packed) throws IOException {
        int index = 0;
        if (packed) {
            this.output.a(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < list.size(); i++) {
                dataSize += zztv.h(list.get(i).intValue());
            }
            this.output.b(dataSize);
            while (index < list.size()) {
                this.output.c(list.get(index).intValue());
                index++;
            }
            return;
        }
        while (index < list.size()) {
            this.output.d(fieldNumber, list.get(index).intValue());
            index++;
        }
    }

    @Override // com.solrerio.FieldWriter
    public final void writeDoubleList(int fieldNumber, List<Double> list, boolean packed) throws IOException {
        int index = 0;
        if (packed) {
            this.output.a(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < list.size(); i++) {
                dataSize += zztv.b(list.get(i).doubleValue());
            }
            this.output.b(dataSize);
            while (index < list.size()) {
                this.output.a(list.get(index).doubleValue());
                index++;
            }
            return;
        }
        while (index < list.size()) {
            this.output.a(fieldNumber, list.get(index).doubleValue());
            index++;
        }
    }

    @Override // com.solrerio.FieldWriter
    public final void writeFloatList(int fieldNumber, List<Float> list, boolean packed) throws IOException {
        int index = 0;
        if (packed) {
            this.output.a(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < list.size(); i++) {
                dataSize += zztv.b(list.get(i).floatValue());
            }
            this.output.b(dataSize);
            while (index < list.size()) {
                this.output.a(list.get(index).floatValue());
                index++;
            }
            return;
        }
        while (index < list.size()) {
            this.output.a(fieldNumber, list.get(index).floatValue());
            index++;
        }
    }
}
