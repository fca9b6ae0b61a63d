// Stand-in for the UTF-8 decoding steps of the app's protobuf-lite copy (not served): turns one
// to four bytes of a sequence into chars, rejecting malformed ones.
package com.solrerio;

import com.google.android.gms.internal.measurement.zzuv;

/**
 * Decodes single UTF-8 sequences by their lead byte.
 */
public final class Utf8DecodeUtil {
    public static boolean isOneByte(byte b) {
        return b >= 0;
    }

    public static boolean isTwoBytes(byte b) {
        return b < (byte) 0xE0;
    }

    public static boolean isThreeBytes(byte b) {
        return b < (byte) 0xF0;
    }

    public static void handleOneByte(byte b, char[] chars, int position) {
        chars[position] = (char) b;
    }

    public static void handleTwoBytes(byte lead, byte second, char[] chars, int position) throws zzuv {
        if (lead < (byte) 0xC2 || isNotContinuation(second)) {
            throw zzuv.zzwx();
        }
        chars[position] = (char) (((lead & 0x1F) << 6) | (second & 0x3F));
    }

    public static void handleThreeBytes(byte lead, byte second, byte third, char[] chars, int position) throws zzuv {
        if (isNotContinuation(second)
                || (lead == (byte) 0xE0 && second < (byte) 0xA0)
                || (lead == (byte) 0xED && second >= (byte) 0xA0)
                || isNotContinuation(third)) {
            throw zzuv.zzwx();
        }
        chars[position] = (char) (((lead & 0x0F) << 12) | ((second & 0x3F) << 6) | (third & 0x3F));
    }

    /**
     * Writes the surrogate pair of the code point at position and position + 1.
     */
    public static void handleFourBytes(byte lead, byte second, byte third, byte fourth, char[] chars, int position) throws zzuv {
        int codePoint = ((lead & 0x07) << 18) | ((second & 0x3F) << 12) | ((third & 0x3F) << 6) | (fourth & 0x3F);
        if (isNotContinuation(second) || isNotContinuation(third) || isNotContinuation(fourth)
                || codePoint < 0x10000 || codePoint > 0x10FFFF) {
            throw zzuv.zzwx();
        }
        chars[position] = Character.highSurrogate(codePoint);
        chars[position + 1] = Character.lowSurrogate(codePoint);
    }

    public static boolean isNotContinuation(byte b) {
        return b > (byte) 0xBF;
    }
}
