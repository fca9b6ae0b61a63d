// Stand-in for the protocol buffer (nano) field data of the app's message copies (protobuf-nano
// not served): the raw occurrences of one unknown field, kept to be written back unchanged.
package com.solrerio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The stored occurrences of one field number, each its tag and raw bytes, in arrival order.
 */
public final class SparseEntry implements Cloneable {
    public List<ByteArrayKey2> entries = new ArrayList<>();

    public final void addEntry(ByteArrayKey2 entry) {
        this.entries.add(entry);
    }

    public final int calculateSize() {
        int size = 0;
        for (ByteArrayKey2 entry : this.entries) {
            size += CodedOutputWriter.computeRawVarint32Size(entry.hashValue) + entry.bytes.length;
        }
        return size;
    }

    public final void writeTo(CodedOutputWriter output) throws IOException {
        for (ByteArrayKey2 entry : this.entries) {
            output.writeRawVarint32(entry.hashValue);
            output.writeRawBytes(entry.bytes);
        }
    }

    @Override
    public final boolean equals(Object o) {
        return o == this || (o instanceof SparseEntry && this.entries.equals(((SparseEntry) o).entries));
    }

    @Override
    public final int hashCode() {
        // Hashes the list of entries, whereas protobuf-nano's field data hashes its serialized
        // bytes.
        return 527 + this.entries.hashCode();
    }

    @Override
    public final SparseEntry clone() {
        SparseEntry clone = new SparseEntry();
        clone.entries = new ArrayList<>(this.entries);
        return clone;
    }
}
