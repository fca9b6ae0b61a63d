package com.solrerio;

import java.util.Arrays;

/**
 * Key that is equal only when both hashValue and the array contents match. The array is compared
 * by content, not identity.
 */
public final class ByteArrayKey2 {
    public final byte[] bytes;
    public final int hashValue;

    public ByteArrayKey2(int hashValue, byte[] bytes) {
        this.hashValue = hashValue;
        // The array is stored as given, so changing its contents later changes equals and
        // hashCode.
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ByteArrayKey2)) {
            return false;
        }
        ByteArrayKey2 byteArrayKey2 = (ByteArrayKey2) other;
        return this.hashValue == byteArrayKey2.hashValue && Arrays.equals(this.bytes, byteArrayKey2.bytes);
    }

    @Override
    public final int hashCode() {
        // 527 is 17 * 31. Example: hashValue 0 and a null array give 527 * 31 + 0 = 16337.
        return ((this.hashValue + 527) * 31) + Arrays.hashCode(this.bytes);
    }
}
