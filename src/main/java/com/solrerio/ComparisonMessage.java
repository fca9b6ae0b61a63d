package com.solrerio;

import java.io.IOException;

/**
 * Protobuf-style message with five optional fields (numbers 1–5). A null field is absent and is
 * neither written nor counted in the size.
 */
public final class ComparisonMessage extends ExtendableMessage<ComparisonMessage> {
    public String label = null;
    public String name = null;
    public Integer comparisonType = null;
    public Boolean flag = null;
    public String value = null;

    public ComparisonMessage() {
        this.extensions = null;
        this.memoizedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputWriter output) throws IOException {
        // Fields are written in field-number order, then any extensions.
        if (this.comparisonType != null) {
            output.writeInt32(1, this.comparisonType.intValue());
        }
        if (this.flag != null) {
            output.writeBool(2, this.flag.booleanValue());
        }
        if (this.name != null) {
            output.writeString(3, this.name);
        }
        if (this.label != null) {
            output.writeString(4, this.label);
        }
        if (this.value != null) {
            output.writeString(5, this.value);
        }
        super.writeTo(output);
    }

    /**
     * Reads until tag 0 (end of input). Each tag is (field number << 3) | wire type: 8 is field 1
     * varint, 16 field 2 varint, 26/34/42 fields 3/4/5 length-delimited.
     */
    public final ComparisonMessage mergeFromInternal(CodedInputReader input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                int position = input.getPosition();
                try {
                    int enumValue = input.readInt32();
                    // Only 0–4 are accepted. Other values are rewound and kept as an unknown
                    // field, so they survive re-serialisation instead of being dropped.
                    if (enumValue < 0 || enumValue > 4) {
                        throw new IllegalArgumentException(enumValue + " is not a valid enum ComparisonType");
                    }
                    this.comparisonType = enumValue;
                } catch (IllegalArgumentException ignored) {
                    // Unknown enum values are kept as an unknown field
                    input.rewindToPosition(position);
                    storeUnknownField(input, tag);
                }
            } else if (tag != 16) {
                if (tag != 26) {
                    if (tag != 34) {
                        if (tag != 42) {
                            // A false return stops parsing and keeps the fields read so far.
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            this.value = input.readString();
                        }
                    } else {
                        this.label = input.readString();
                    }
                } else {
                    this.name = input.readString();
                }
            } else {
                this.flag = input.readBool();
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ComparisonMessage)) {
            return false;
        }
        ComparisonMessage comparisonMessage = (ComparisonMessage) other;
        if (this.comparisonType == null) {
            if (comparisonMessage.comparisonType != null) {
                return false;
            }
        } else if (!this.comparisonType.equals(comparisonMessage.comparisonType)) {
            return false;
        }
        if (this.flag == null) {
            if (comparisonMessage.flag != null) {
                return false;
            }
        } else if (!this.flag.equals(comparisonMessage.flag)) {
            return false;
        }
        if (this.name == null) {
            if (comparisonMessage.name != null) {
                return false;
            }
        } else if (!this.name.equals(comparisonMessage.name)) {
            return false;
        }
        if (this.label == null) {
            if (comparisonMessage.label != null) {
                return false;
            }
        } else if (!this.label.equals(comparisonMessage.label)) {
            return false;
        }
        if (this.value == null) {
            if (comparisonMessage.value != null) {
                return false;
            }
        } else if (!this.value.equals(comparisonMessage.value)) {
            return false;
        }
        // Null and empty extensions count as equal, matching hashCode.
        return (this.extensions == null || this.extensions.isEmpty()) ? comparisonMessage.extensions == null || comparisonMessage.extensions.isEmpty() : this.extensions.equals(comparisonMessage.extensions);
    }

    @Override
    public final int hashCode() {
        int nameHash;
        int labelHash;
        int valueHash;
        int extensionsHash;
        // 527 is 17 * 31, the usual seed. Each field is folded in with * 31, and null adds 0. For
        // example, comparisonType 2 with everything else null adds 2 before the next * 31.
        int classHash = (ComparisonMessage.class.getName().hashCode() + 527) * 31;
        int comparisonTypeHash = this.comparisonType == null ? 0 : this.comparisonType.intValue();
        int withFlag = (((classHash + comparisonTypeHash) * 31) + (this.flag == null ? 0 : this.flag.hashCode())) * 31;
        if (this.name == null) {
            nameHash = 0;
        } else {
            nameHash = this.name.hashCode();
        }
        int withName = (withFlag + nameHash) * 31;
        if (this.label == null) {
            labelHash = 0;
        } else {
            labelHash = this.label.hashCode();
        }
        int withLabel = (withName + labelHash) * 31;
        if (this.value == null) {
            valueHash = 0;
        } else {
            valueHash = this.value.hashCode();
        }
        int withValue = (withLabel + valueHash) * 31;
        if (this.extensions == null || this.extensions.isEmpty()) {
            extensionsHash = 0;
        } else {
            extensionsHash = this.extensions.hashCode();
        }
        return withValue + extensionsHash;
    }

    @Override
    public final int calculateSize() {
        int size = super.calculateSize();
        if (this.comparisonType != null) {
            size += CodedOutputWriter.computeInt32Size(1, this.comparisonType.intValue());
        }
        if (this.flag != null) {
            // A bool always encodes as one byte after its tag.
            size += CodedOutputWriter.computeTagSize(2) + 1;
        }
        if (this.name != null) {
            size += CodedOutputWriter.computeStringSize(3, this.name);
        }
        if (this.label != null) {
            size += CodedOutputWriter.computeStringSize(4, this.label);
        }
        return this.value != null ? size + CodedOutputWriter.computeStringSize(5, this.value) : size;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInputReader input) throws IOException {
        mergeFromInternal(input);
        return this;
    }
}
