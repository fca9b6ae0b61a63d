package com.solrerio;

import java.io.IOException;

public abstract class ExtendableMessage2<M extends ExtendableMessage2<M>> extends ProtoMessage {
    public SparseArray2 extensions;

    @Override // com.solrerio.ProtoMessage
    public final ProtoMessage cloneMessage() throws CloneNotSupportedException {
        return (ExtendableMessage2) clone();
    }

    /**
     * Skips the field with the given tag and keeps its raw bytes, tag included, under the field number.
     * Returns false, storing nothing, when skipField refuses the tag.
     */
    public final boolean parseUnknownField(CodedInputReader codedInput, int tag) throws IOException {
        SparseEntry fieldData;
        int position = codedInput.getPosition();
        if (!codedInput.skipField(tag)) {
            return false;
        }
        // The low three bits of a tag hold the wire type, so the field number is tag >>> 3.
        int fieldNumber = tag >>> 3;
        ByteArrayKey2 byteArrayKey = new ByteArrayKey2(tag, codedInput.readRawBytes(position, codedInput.getPosition() - position));
        SparseArray2 fieldArray = this.extensions;
        if (fieldArray == null) {
            this.extensions = new SparseArray2();
            fieldData = null;
        } else {
            fieldData = fieldArray.get(fieldNumber);
        }
        if (fieldData == null) {
            fieldData = new SparseEntry();
            this.extensions.put(fieldNumber, fieldData);
        }
        // Repeated occurrences of one field number are appended in read order.
        fieldData.addEntry(byteArrayKey);
        return true;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Goes to ProtoMessage's cloneMessage, not this class's, which itself calls clone.
        ExtendableMessage2 cloned = (ExtendableMessage2) super.cloneMessage();
        ArrayUtils4.copyInto(this, cloned);
        return cloned;
    }
}
