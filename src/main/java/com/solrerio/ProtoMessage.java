package com.solrerio;

import java.io.IOException;

public abstract class ProtoMessage {
    /**
     * -1 means the size has not been computed yet. Any negative value triggers recomputation.
     */
    public volatile int memoizedSize = -1;

    public void writeTo(CodedOutputWriter codedOutput) throws IOException {
    }

    public int calculateSize() {
        return 0;
    }

    public final int computeAndStoreSize() {
        return this.memoizedSize = calculateSize();
    }

    public ProtoMessage cloneMessage() throws CloneNotSupportedException {
        // Shallow copy. It throws unless the runtime class implements Cloneable.
        return (ProtoMessage) super.clone();
    }

    public abstract ProtoMessage mergeFrom(CodedInputReader codedInputReader) throws IOException;

    /**
     * The cached size is never reset. A message changed after sizing reports its old size until
     * computeAndStoreSize runs again.
     */
    public final int getSerializedSize() {
        if (this.memoizedSize < 0) {
            computeAndStoreSize();
        }
        return this.memoizedSize;
    }

    @Override
    public String toString() {
        return ProtoDebugFormat.toDebugString(this);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneMessage();
    }
}
