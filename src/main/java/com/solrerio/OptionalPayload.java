package com.solrerio;

import java.io.IOException;

/**
 * Message with six optional fields. A null field means "not set", so writeTo, calculateSize,
 * equals and hashCode all skip it.
 */
public final class OptionalPayload extends ExtendableMessage<OptionalPayload> {

    // Data members
    public Long timestampMillis = null;
    public String name = null;
    public String description = null;
    public Long lastUpdated = null;
    public Float scale = null;
    public Double rate = null;

    /**
     * Volatile so the double-checked locking in emptyArray publishes the finished array to other
     * threads.
     */
    public static volatile OptionalPayload[] _emptyArray;

    /**
     * Returns one shared zero-length array, created on first use. A zero-length array cannot be
     * changed, so sharing it is harmless.
     */
    public static OptionalPayload[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (LockHolder.LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OptionalPayload[0];
                }
            }
        }
        return _emptyArray;
    }

    public OptionalPayload() {
        super();
        extensions = null;
        // -1 marks the serialized size as not computed yet.
        memoizedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputWriter output) throws IOException {
        if (timestampMillis != null) {
            output.writeInt64(1, timestampMillis);
        }
        if (name != null) {
            output.writeString(2, name);
        }
        if (description != null) {
            output.writeString(3, description);
        }
        if (lastUpdated != null) {
            output.writeInt64(4, lastUpdated);
        }
        if (scale != null) {
            output.writeFloat(5, scale);
        }
        if (rate != null) {
            output.writeDouble(6, rate);
        }
        // Base-class output comes after fields 1 to 6, so the known fields are written in
        // field-number order.
        super.writeTo(output);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OptionalPayload)) {
            return false;
        }
        OptionalPayload other = (OptionalPayload) o;
        if (timestampMillis == null) {
            if (other.timestampMillis != null) {
                return false;
            }
        } else if (!timestampMillis.equals(other.timestampMillis)) {
            return false;
        }
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        if (description == null) {
            if (other.description != null) {
                return false;
            }
        } else if (!description.equals(other.description)) {
            return false;
        }
        if (lastUpdated == null) {
            if (other.lastUpdated != null) {
                return false;
            }
        } else if (!lastUpdated.equals(other.lastUpdated)) {
            return false;
        }
        if (scale == null) {
            if (other.scale != null) {
                return false;
            }
        } else if (!scale.equals(other.scale)) {
            return false;
        }
        if (rate == null) {
            if (other.rate != null) {
                return false;
            }
        } else if (!rate.equals(other.rate)) {
            return false;
        }
        // Null and empty extensions count as equal. hashCode maps both to 0 so equal objects still
        // hash alike.
        if (extensions == null || extensions.isEmpty()) {
            return other.extensions == null || other.extensions.isEmpty();
        } else {
            return extensions.equals(other.extensions);
        }
    }

    @Override
    public final int hashCode() {
        // Seeding with the class name keeps two message types with identical field values from
        // colliding.
        int result = 527 + OptionalPayload.class.getName().hashCode();
        result = 31 * result + (timestampMillis == null ? 0 : timestampMillis.hashCode());
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + (description == null ? 0 : description.hashCode());
        result = 31 * result + (lastUpdated == null ? 0 : lastUpdated.hashCode());
        result = 31 * result + (scale == null ? 0 : scale.hashCode());
        result = 31 * result + (rate == null ? 0 : rate.hashCode());
        result = 31 * result + ((extensions == null || extensions.isEmpty()) ? 0 : extensions.hashCode());
        return result;
    }

    @Override
    public final int calculateSize() {
        // Starts from the base-class size so extension bytes are counted alongside the fields
        // below.
        int size = super.calculateSize();
        if (timestampMillis != null) {
            size += CodedOutputWriter.computeInt64Size(1, timestampMillis);
        }
        if (name != null) {
            size += CodedOutputWriter.computeStringSize(2, name);
        }
        if (description != null) {
            size += CodedOutputWriter.computeStringSize(3, description);
        }
        if (lastUpdated != null) {
            size += CodedOutputWriter.computeInt64Size(4, lastUpdated);
        }
        if (scale != null) {
            // tag plus a fixed 4-byte float
            size += CodedOutputWriter.computeTagSize(5) + 4;
        }
        if (rate != null) {
            // tag plus a fixed 8-byte double
            size += CodedOutputWriter.computeTagSize(6) + 8;
        }
        return size;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInputReader input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is (field number << 3) | wire type. For example, 8 = 1<<3|0 (varint), 18 =
            // 2<<3|2 (length-delimited), 45 = 5<<3|5 (fixed32), 49 = 6<<3|1 (fixed64). Tag 0 means
            // end of input.
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    timestampMillis = input.readInt64();
                    break;
                }
                case 18: {
                    name = input.readString();
                    break;
                }
                case 26: {
                    description = input.readString();
                    break;
                }
                case 32: {
                    lastUpdated = input.readInt64();
                    break;
                }
                case 45: {
                    // Reads the 4 raw little-endian bytes and reinterprets their bit pattern as a
                    // float.
                    scale = Float.intBitsToFloat(input.readRawLittleEndian32());
                    break;
                }
                case 49: {
                    rate = Double.longBitsToDouble(input.readRawLittleEndian64());
                    break;
                }
                default: {
                    // Unrecognised tags go to the base class. A false return stops parsing and
                    // keeps whatever was read so far.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
