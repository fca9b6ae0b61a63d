// Stand-in for the sub-message type that ConfigMessage names, whose fields the app's copy does
// not carry: it keeps every field it reads raw, so writing it gives back the same bytes.
package com.solrerio;

import java.io.IOException;

/**
 * A message read as unknown fields only.
 */
public final class SubMessage extends ExtendableMessage<SubMessage> {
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
        if (!(o instanceof SubMessage)) {
            return false;
        }
        SparseArray2 other = ((SubMessage) o).extensions;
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
