package com.solrerio;

import java.util.Arrays;

/**
 * Hash-map key over a byte array, with equality by content plus the stored hash. The array is kept
 * by reference, so changing it after insertion breaks lookups.
 */
public final class ByteArrayKey {
    public final byte[] bytes;
    public final int hashValue;

    public ByteArrayKey(int hashValue, byte[] bytes) {
        this.hashValue = hashValue;
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ByteArrayKey) {
            if (other == this) {
                return true;
            }
            ByteArrayKey byteArrayKey = (ByteArrayKey) other;
            if (this.hashValue != byteArrayKey.hashValue || !Arrays.equals(this.bytes, byteArrayKey.bytes)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the stored hash with the content hash, consistent with equals.
        return (this.hashValue + 527) * 31 + Arrays.hashCode(this.bytes);
    }
}
