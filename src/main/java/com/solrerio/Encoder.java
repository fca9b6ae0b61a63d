package com.solrerio;

import java.io.IOException;

public interface Encoder<T> {
    /**
     * Serializes a value to bytes, failing with IOException.
     */
    byte[] encode(T t) throws IOException;
}
