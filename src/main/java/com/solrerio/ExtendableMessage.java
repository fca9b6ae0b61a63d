package com.solrerio;

import java.io.IOException;

/**
 * Base class for protocol buffer messages that can hold extensions.
 *
 * <p>This class supports proto2 extensions.  Use {@link ProtoMessage} for simplicity if your message
 * does not contain extensions.
 *
 * @param <M> the actual message type created from this class
 */
public abstract class ExtendableMessage<M extends ExtendableMessage<M>>
        extends ProtoMessage {
    public SparseArray2 extensions;

    @Override
    public final ProtoMessage cloneMessage() throws CloneNotSupportedException {
        return (ExtendableMessage) clone();
    }

    @Override
    public int calculateSize() {
        // Only stored extension entries are counted; with no extensions the size is 0.
        int size = 0;
        if (extensions != null) {
            for (int i = 0; i < extensions.size(); i++) {
                SparseEntry field = extensions.valueAt(i);
                size += field.calculateSize();
            }
        }
        return size;
    }

    /**
     * Clones an extendable message.
     *
     * @return cloned instance
     * @throws CloneNotSupportedException
     */

    @SuppressWarnings("unchecked")
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Calls super.cloneMessage() because this class's final cloneMessage() calls clone() and
        // would recurse forever.
        M cloned = (M) super.cloneMessage();
        ArrayUtils4.copyInto((M) this, cloned);
        return cloned;
    }

    @Override
    public void writeTo(CodedOutputWriter output) throws IOException {
        // When no unknown field was ever stored, nothing is written.
        if (extensions == null) {
            return;
        }

        for (int i = 0; i < extensions.size(); i++) {
            SparseEntry field = extensions.valueAt(i);
            field.writeTo(output);
        }
    }

    /**
     * Stores a field, potentially an extension, as an unknown field.
     *
     * @param input CodedInputReader
     * @param tag   tag
     * @return {@code false} if the field for this tag could not be skipped, {@code true} otherwise
     */

    public final boolean storeUnknownField(CodedInputReader input, int tag) throws IOException {
        // The start position is taken before skipping so the whole field's raw bytes can be read
        // back afterwards.
        int startPosition = input.getPosition();
        // When the field cannot be skipped, no entry is stored.
        if (!input.skipField(tag)) {
            return false;
        }

        // The field number sits above the three wire type bits of the tag.
        int fieldNumber = tag >>> 3;
        // For example, a field starting at 10 that ends at 15 after the skip gives 5 bytes.
        int size = input.getPosition() - startPosition;
        byte[] bytes = input.readRawBytes(startPosition, size);
        // The entry keeps the full tag, so the wire type is preserved alongside the bytes.
        ByteArrayKey2 entry = new ByteArrayKey2(tag, bytes);

        SparseEntry field = null;
        // The map is created on the first stored field only.
        if (extensions == null) {
            extensions = new SparseArray2();
        } else {
            // Repeated occurrences of one field number are added to the same SparseEntry in
            // arrival order.
            field = extensions.get(fieldNumber);
        }

        if (field == null) {
            field = new SparseEntry();
            extensions.put(fieldNumber, field);
        }

        field.addEntry(entry);
        return true;
    }
}
