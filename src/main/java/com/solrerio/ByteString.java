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
    public ByteString(byte[] bArr) {
        this.data = bArr;
    }

    /**
     * Copies i2 bytes starting at offset i; an out-of-range span throws.
     */
    public static ByteString copyOf(byte[] bArr, int i, int i2) {
        byte[] bArr2 = new byte[i2];
        System.arraycopy(bArr, i, bArr2, 0, i2);
        return new ByteString(bArr2);
    }

    public final InputStream asInputStream() {
        return new ByteArrayInputStream(this.data);
    }

    public final void copyTo(byte[] bArr, int i, int i2, int i3) {
        System.arraycopy(this.data, i, bArr, i2, i3);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteString)) {
            return false;
        }
        ByteString byteString = (ByteString) obj;
        byte[] bArr = this.data;
        int length = bArr.length;
        byte[] bArr2 = byteString.data;
        if (length != bArr2.length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (bArr[i] != bArr2[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        byte[] bArr;
        int i = this.hash;
        // Seeded with the length, and a result of 0 becomes 1 so that 0 can mean not computed. For
        // bytes {1, 2}: 2, then 63, then 1955.
        if (i == 0) {
            bArr = this.data;
            int length = bArr.length;
            i = length;
            for (int i2 = 0; i2 < length; i2++) {
                i = (i * 31) + bArr[i2];
            }
            if (i == 0) {
                i = 1;
            }
            this.hash = i;
        }
        return i;
    }

    public final int size() {
        return this.data.length;
    }

    public static ByteString fromString(String str) {
        try {
            return new ByteString(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 not supported.", e);
        }
    }
}
