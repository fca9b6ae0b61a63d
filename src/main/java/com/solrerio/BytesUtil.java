package com.solrerio;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class BytesUtil {
    public static final byte[] EMPTY_BYTES;
    public static final Charset UTF8 = Charset.forName("UTF-8");

    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        new CodedInputReader(EMPTY_BYTES, 0, EMPTY_BYTES.length);
    }

    public static <T> T requireNonNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    public static <T> T requireNonNullWithMessage(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    public static boolean isValidUtf8(byte[] data) {
        return ByteArrayUtil2.isValidUtf8(data);
    }

    public static String toUtf8String(byte[] bytes) {
        return new String(bytes, UTF8);
    }

    // Never returns 0 so that a cached hash of 0 can mean "not computed"
    public static int hashBytes(byte[] input) {
        // Seeded with the length. Example: {1} gives 1*31+1 = 32; an empty array gives 0, which is
        // returned as 1.
        int h = hashBytesFrom(input.length, input, 0, input.length);
        return h == 0 ? 1 : h;
    }

    public static int hashBytesFrom(int h, byte[] input, int offset, int size) {
        for (int i = offset; i < offset + size; i++) {
            // Bytes are signed, so 0xFF adds -1; the int arithmetic wraps on overflow.
            h = (h * 31) + input[i];
        }
        return h;
    }

    /**
     * Throws ClassCastException unless both arguments are MessageLite; buildPartial returns the
     * result without checking required fields.
     */
    public static Object mergeMessages(Object message, Object other) {
        MessageBuilder builder = ((MessageLite) message).toBuilder();
        builder.mergeFrom((MessageLite) other);
        return builder.buildPartial();
    }

    /**
     * Folds the high 32 bits into the low 32, the same result as Long.hashCode.
     */
    public static int hashLong(long n) {
        return (int) (n ^ (n >>> 32));
    }

    public static int hashBoolean(boolean b) {
        // Same constants that Boolean.hashCode uses.
        return b ? 1231 : 1237;
    }

    public static boolean hasRequiredFields(MessageLite message) {
        return false;
    }
}
