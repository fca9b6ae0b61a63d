package com.solrerio;

/**
 * Read access to a run of bytes, by position and by count.
 */
public interface ByteSequence {
    byte byteAt(int index);

    int size();
}
