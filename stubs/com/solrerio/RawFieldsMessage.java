// Stand-in base for the messages the app's copies name but whose fields they don't carry
// (ProtoFlag, SubMessage): it keeps every field it reads raw, so writing it gives back the same
// bytes.
package com.solrerio;

import java.io.IOException;

/**
 * A message read as unknown fields only; two are equal when they hold the same fields.
 */
public abstract class RawFieldsMessage<M extends RawFieldsMessage<M>> extends ExtendableMessage<M> {
    @Override
    public final ProtoMessage mergeFrom(CodedInputReader input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        SparseArray2 other = ((RawFieldsMessage<?>) o).extensions;
        if (this.extensions == null || this.extensions.isEmpty()) {
            return other == null || other.isEmpty();
        }
        return this.extensions.equals(other);
    }

    @Override
    public final int hashCode() {
        return (this.extensions == null || this.extensions.isEmpty()) ? 0 : this.extensions.hashCode();
    }
}
