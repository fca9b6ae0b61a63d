package com.solrerio;

import com.ua.zenvenix.UaException;

import java.io.OutputStream;

/**
 * Writes one value of T to the stream, reporting failures as UaException.
 */
public interface StreamWriter2<T> {
    void write(T t, OutputStream outputStream) throws UaException;
}
