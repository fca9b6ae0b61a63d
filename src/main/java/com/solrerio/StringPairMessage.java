package com.solrerio;

import java.io.IOException;

/**
 * Message with two optional strings, fields 1 and 2. A null field is absent: it is not written,
 * not counted in size, and equal only to null.
 */
public final class StringPairMessage extends ExtendableMessage<StringPairMessage> {
    /**
     * One shared empty array, built once; volatile plus the second null check under the lock make
     * it safe across threads.
     */
    public static volatile StringPairMessage[] instances;
    public String firstValue = null;
    public String secondValue = null;

    public StringPairMessage() {
        this.extensions = null;
        this.memoizedSize = -1;
    }

    public static StringPairMessage[] getInstances() {
        if (instances == null) {
            synchronized (LockHolder.LOCK) {
                if (instances == null) {
                    instances = new StringPairMessage[0];
                }
            }
        }
        return instances;
    }

    @Override
    public final void writeTo(CodedOutputWriter output) throws IOException {
        String value = this.firstValue;
        if (value != null) {
            output.writeString(1, value);
        }
        value = this.secondValue;
        if (value != null) {
            output.writeString(2, value);
        }
        // Extensions are written after both own fields.
        super.writeTo(output);
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInputReader input) throws IOException {
        while (true) {
            // A tag is the field number shifted left by 3, OR'd with the wire type. 10 is field 1
            // and 18 is field 2, both length-delimited. 0 means end of input.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 10) {
                if (tag != 18) {
                    // Other tags are kept as unknown fields; parsing stops when they cannot be
                    // stored.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // A repeated field overwrites the earlier value, so the last one wins.
                    this.secondValue = input.readString();
                }
            } else {
                this.firstValue = input.readString();
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StringPairMessage)) {
            return false;
        }
        StringPairMessage other = (StringPairMessage) obj;
        String value = this.firstValue;
        if (value == null) {
            if (other.firstValue != null) {
                return false;
            }
        } else if (!value.equals(other.firstValue)) {
            return false;
        }
        value = this.secondValue;
        if (value == null) {
            if (other.secondValue != null) {
                return false;
            }
        } else if (!value.equals(other.secondValue)) {
            return false;
        }
        // Null and empty extensions count as equal.
        if (this.extensions == null || this.extensions.isEmpty()) {
            return other.extensions == null || other.extensions.isEmpty();
        } else {
            return this.extensions.equals(other.extensions);
        }
    }

    @Override
    public final int hashCode() {
        // Matches equals: empty extensions add 0, the same as null.
        int result = (527 + getClass().getName().hashCode()) * 31;
        String value = this.firstValue;
        int extensionsHash = 0;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.secondValue;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        if (!(this.extensions == null || this.extensions.isEmpty())) {
            extensionsHash = this.extensions.hashCode();
        }
        return result + extensionsHash;
    }

    @Override
    public final int calculateSize() {
        // Must equal the bytes writeTo emits, so it counts only non-null fields on top of the
        // inherited size.
        int size = super.calculateSize();
        String first = this.firstValue;
        if (first != null) {
            size += CodedOutputWriter.computeStringSize(1, first);
        }
        String second = this.secondValue;
        if (second != null) {
            return size + CodedOutputWriter.computeStringSize(2, second);
        }
        return size;
    }
}
