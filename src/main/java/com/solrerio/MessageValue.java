package com.solrerio;

import java.io.IOException;

public final class MessageValue extends ExtendableMessage<MessageValue> {
    public static volatile MessageValue[] cachedInstances;
    public Integer index = null;
    public Long timestamp = null;

    public static MessageValue[] getInstances() {
        if (cachedInstances == null) {
            synchronized (LockHolder.LOCK) {
                if (cachedInstances == null) {
                    cachedInstances = new MessageValue[0];
                }
            }
        }
        return cachedInstances;
    }

    public MessageValue() {
        this.extensions = null;
        this.memoizedSize = -1;
    }

    @Override // com.solrerio.ExtendableMessage
    public final void writeTo(CodedOutputWriter output) throws IOException {
        Integer indexValue = this.index;
        if (indexValue != null) {
            output.writeInt32(1, indexValue.intValue());
        }
        Long timestampValue = this.timestamp;
        if (timestampValue != null) {
            output.writeInt64(2, timestampValue.longValue());
        }
        super.writeTo(output);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MessageValue)) {
            return false;
        }
        MessageValue messageValue = (MessageValue) other;
        Integer indexValue = this.index;
        if (indexValue == null) {
            if (messageValue.index != null) {
                return false;
            }
        } else if (!indexValue.equals(messageValue.index)) {
            return false;
        }
        Long timestampValue = this.timestamp;
        if (timestampValue == null) {
            if (messageValue.timestamp != null) {
                return false;
            }
        } else if (!timestampValue.equals(messageValue.timestamp)) {
            return false;
        }
        SparseArray2 fields = this.extensions;
        if (fields == null || fields.isEmpty()) {
            SparseArray2 otherFields = messageValue.extensions;
            return otherFields == null || otherFields.isEmpty();
        }
        return this.extensions.equals(messageValue.extensions);
    }

    @Override
    public final int hashCode() {
        int hashCode = (MessageValue.class.getName().hashCode() + 527) * 31;
        Integer indexValue = this.index;
        int fieldsHash = 0;
        int withIndex = (hashCode + (indexValue == null ? 0 : indexValue.hashCode())) * 31;
        Long timestampValue = this.timestamp;
        int withTimestamp = (withIndex + (timestampValue == null ? 0 : timestampValue.hashCode())) * 31;
        SparseArray2 fields = this.extensions;
        if (fields != null && !fields.isEmpty()) {
            fieldsHash = this.extensions.hashCode();
        }
        return withTimestamp + fieldsHash;
    }

    @Override // com.solrerio.ExtendableMessage
    public final int calculateSize() {
        int size = super.calculateSize();
        Integer indexValue = this.index;
        if (indexValue != null) {
            size += CodedOutputWriter.computeInt32Size(1, indexValue.intValue());
        }
        Long timestampValue = this.timestamp;
        return timestampValue != null ? size + CodedOutputWriter.computeInt64Size(2, timestampValue.longValue()) : size;
    }

    @Override // com.solrerio.ProtoMessage
    public final ProtoMessage mergeFrom(CodedInputReader input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 8) {
                if (tag != 16) {
                    if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.timestamp = Long.valueOf(input.readInt64());
                }
            } else {
                this.index = Integer.valueOf(input.readInt32());
            }
        }
    }
}
