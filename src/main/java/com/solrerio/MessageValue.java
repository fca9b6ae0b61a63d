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
        Integer num = this.index;
        if (num != null) {
            output.writeInt32(1, num.intValue());
        }
        Long l = this.timestamp;
        if (l != null) {
            output.writeInt64(2, l.longValue());
        }
        super.writeTo(output);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MessageValue)) {
            return false;
        }
        MessageValue messageValue = (MessageValue) obj;
        Integer num = this.index;
        if (num == null) {
            if (messageValue.index != null) {
                return false;
            }
        } else if (!num.equals(messageValue.index)) {
            return false;
        }
        Long l = this.timestamp;
        if (l == null) {
            if (messageValue.timestamp != null) {
                return false;
            }
        } else if (!l.equals(messageValue.timestamp)) {
            return false;
        }
        SparseArray2 sparseArray2 = this.extensions;
        if (sparseArray2 == null || sparseArray2.isEmpty()) {
            SparseArray2 sparseArray22 = messageValue.extensions;
            return sparseArray22 == null || sparseArray22.isEmpty();
        }
        return this.extensions.equals(messageValue.extensions);
    }

    @Override
    public final int hashCode() {
        int hashCode = (MessageValue.class.getName().hashCode() + 527) * 31;
        Integer num = this.index;
        int i = 0;
        int hashCode2 = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
        Long l = this.timestamp;
        int hashCode3 = (hashCode2 + (l == null ? 0 : l.hashCode())) * 31;
        SparseArray2 sparseArray2 = this.extensions;
        if (sparseArray2 != null && !sparseArray2.isEmpty()) {
            i = this.extensions.hashCode();
        }
        return hashCode3 + i;
    }

    @Override // com.solrerio.ExtendableMessage
    public final int calculateSize() {
        int calculateSize = super.calculateSize();
        Integer num = this.index;
        if (num != null) {
            calculateSize += CodedOutputWriter.computeInt32Size(1, num.intValue());
        }
        Long l = this.timestamp;
        return l != null ? calculateSize + CodedOutputWriter.computeInt64Size(2, l.longValue()) : calculateSize;
    }

    @Override // com.solrerio.ProtoMessage
    public final ProtoMessage mergeFrom(CodedInputReader input) throws IOException {
        while (true) {
            int readTag = input.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag != 8) {
                if (readTag != 16) {
                    if (!storeUnknownField(input, readTag)) {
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
