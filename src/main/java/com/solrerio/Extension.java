package com.solrerio;

import java.util.List;

/**
 * Extension field descriptor. Every method here throws a NullPointerException when called.
 */
public final class Extension<M extends ExtendableMessage<M>, T> {

    public boolean isRepeated;
    public Class<T> messageClass;

    public final void writeTo(Object value, CodedOutputWriter output) {
        throw null;
    }

    public final T parseFrom(List<SparseEntry> list) {
        throw null;
    }

    public final int getSerializedSize(Object value) {
        throw null;
    }
}
