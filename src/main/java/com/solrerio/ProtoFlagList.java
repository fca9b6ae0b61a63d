package com.solrerio;

import java.io.IOException;

/**
 * Message holding one repeated field (field 1) of ProtoFlag entries.
 */
public final class ProtoFlagList extends ExtendableMessage<ProtoFlagList> {
    public ProtoFlag[] items = ProtoFlag.emptyArray();

    public ProtoFlagList() {
        this.extensions = null;
        this.memoizedSize = -1;
    }

    @Override // com.solrerio.ExtendableMessage
    public final void writeTo(CodedOutputWriter output) throws IOException {
        // Null slots in the array are skipped when writing, so they never reach the wire.
        ProtoFlag[] entries = this.items;
        if (entries != null && entries.length > 0) {
            int i = 0;
            while (true) {
                ProtoFlag[] current = this.items;
                if (i >= current.length) {
                    break;
                }
                ProtoFlag entry = current[i];
                if (entry != null) {
                    output.writeMessage(1, entry);
                }
                i++;
            }
        }
        // Unknown fields are written after the known ones.
        super.writeTo(output);
    }

    @Override // com.solrerio.ExtendableMessage
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProtoFlagList)) {
            return false;
        }
        ProtoFlagList protoFlagList = (ProtoFlagList) o;
        if (!ArrayUtils4.objectArrayEquals(this.items, protoFlagList.items)) {
            return false;
        }
        // A null unknown-field set and an empty one compare equal, which keeps parsed and freshly
        // built messages equal.
        SparseArray2 fields = this.extensions;
        if (fields == null || fields.isEmpty()) {
            SparseArray2 otherFields = protoFlagList.extensions;
            if (otherFields == null || otherFields.isEmpty()) {
                return true;
            }
            return false;
        }
        return this.extensions.equals(protoFlagList.extensions);
    }

    @Override // com.solrerio.ExtendableMessage
    public final int hashCode() {
        // 527 is 17 * 31, the usual seed. Empty unknown fields add 0, which matches equals.
        int hashCode = (((ProtoFlagList.class.getName().hashCode() + 527) * 31) + ArrayUtils4.hashObjectArray(this.items)) * 31;
        SparseArray2 fields = this.extensions;
        return hashCode + ((fields == null || fields.isEmpty()) ? 0 : this.extensions.hashCode());
    }

    @Override // com.solrerio.ExtendableMessage
    public final int calculateSize() {
        int i = 0;
        int size = super.calculateSize();
        ProtoFlag[] entries = this.items;
        // Must skip null entries exactly as writeTo does, or the computed size will not match the
        // bytes written.
        if (entries != null && entries.length > 0) {
            while (true) {
                ProtoFlag[] current = this.items;
                if (i >= current.length) {
                    break;
                }
                ProtoFlag entry = current[i];
                if (entry != null) {
                    size += CodedOutputWriter.computeMessageSize(1, entry);
                }
                i++;
            }
        }
        return size;
    }

    @Override // com.solrerio.ProtoMessage
    public final ProtoMessage mergeFrom(CodedInputReader input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 marks the end of input.
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with wire type 2, a length-delimited message: (1 << 3) | 2.
            if (tag == 10) {
                // Counts how many consecutive field-1 entries follow, so the array grows once.
                // Existing items are kept and new ones are appended.
                int arrayLength = ProtoParsing.getRepeatedFieldArrayLength(input, 10);
                ProtoFlag[] entries = this.items;
                int length = entries == null ? 0 : entries.length;
                ProtoFlag[] merged = new ProtoFlag[(length + arrayLength)];
                if (length != 0) {
                    System.arraycopy(this.items, 0, merged, 0, length);
                }
                // Every entry except the last is followed by a readTag that consumes the next
                // field-1 tag. The last entry skips it, so the outer loop reads the following tag.
                while (length < merged.length - 1) {
                    merged[length] = new ProtoFlag();
                    input.readMessage(merged[length]);
                    input.readTag();
                    length++;
                }
                merged[length] = new ProtoFlag();
                input.readMessage(merged[length]);
                this.items = merged;
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
