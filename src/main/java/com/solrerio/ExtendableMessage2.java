package com.solrerio;

import java.io.IOException;

public abstract class ExtendableMessage2<M extends ExtendableMessage2<M>> extends BaseMessage {
    public FieldArray extensions;

    @Override // com.solrerio.BaseMessage
    public final BaseMessage cloneMessage() throws CloneNotSupportedException {
        return (ExtendableMessage2) clone();
    }

    /**
     * Skips the field with tag i and keeps its raw bytes, tag included, under the field number.
     * Returns false, storing nothing, when skipField refuses the tag.
     */
    public final boolean parseUnknownField(CodedInput codedInput, int i) throws IOException {
        FieldData fieldData;
        int position = codedInput.getPosition();
        if (!codedInput.skipField(i)) {
            return false;
        }
        // The low three bits of a tag hold the wire type, so the field number is tag >>> 3.
        int i2 = i >>> 3;
        ByteArrayKey byteArrayKey = new ByteArrayKey(i, codedInput.getData(position, codedInput.getPosition() - position));
        FieldArray fieldArray = this.extensions;
        if (fieldArray == null) {
            this.extensions = new FieldArray();
            fieldData = null;
        } else {
            fieldData = fieldArray.get(i2);
        }
        if (fieldData == null) {
            fieldData = new FieldData();
            this.extensions.put(i2, fieldData);
        }
        // Repeated occurrences of one field number are appended in read order.
        fieldData.add(byteArrayKey);
        return true;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Goes to BaseMessage's cloneMessage, not this class's, which itself calls clone.
        ExtendableMessage2 extendableMessage2 = (ExtendableMessage2) super.cloneMessage();
        ArrayUtils4.copyInto(this, extendableMessage2);
        return extendableMessage2;
    }
}
