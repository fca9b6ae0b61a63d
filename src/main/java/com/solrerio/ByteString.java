package com.solrerio;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public final class ByteString {
    public final byte[] data;
    // Cached hash code; 0 means it has not been computed yet.
    public volatile int hash = 0;

    static {
        new ByteString(new byte[0]);
    }

    /**
     * Wraps the array without copying, so changing it afterwards changes this value and leaves any
     * cached hash stale.
     */
    public ByteString(byte[] bytes) {
        this.data = bytes;
    }

    /**
     * Copies count bytes starting at offset; an out-of-range span throws.
     */
    public static ByteString copyOf(byte[] bytes, int offset, int count) {
        byte[] copy = new byte[count];
        System.arraycopy(bytes, offset, copy, 0, count);
        return new ByteString(copy);
    }

    public final InputStream asInputStream() {
        return new ByteArrayInputStream(this.data);
    }

    public final void copyTo(byte[] target, int sourceOffset, int targetOffset, int count) {
        System.arraycopy(this.data, sourceOffset, target, targetOffset, count);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ByteString)) {
            return false;
        }
        ByteString byteString = (ByteString) other;
        byte[] bytes = this.data;
        int length = bytes.length;
        byte[] otherBytes = byteString.data;
        if (length != otherBytes.length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (bytes[i] != otherBytes[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        byte[] bytes;
        int h = this.hash;
        // Seeded with the length, and a result of 0 becomes 1 so that 0 can mean not computed. For
        // bytes {1, 2}: 2, then 63, then 1955.
        if (h == 0) {
            bytes = this.data;
            int length = bytes.length;
            h = length;
            for (int i = 0; i < length; i++) {
                h = (h * 31) + bytes[i];
            }
            if (h == 0) {
                h = 1;
            }
            this.hash = h;
        }
        return h;
    }

    public final int size() {
        return this.data.length;
    }

    public static ByteString fromString(String text) {
        try {
            return new ByteString(text.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 not supported.", e);
        }
    }
}
