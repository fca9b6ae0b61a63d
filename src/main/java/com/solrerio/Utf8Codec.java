package com.solrerio;

import com.google.android.gms.internal.measurement.zzuv;
import com.google.android.gms.internal.measurement.zzxp;

import java.nio.ByteBuffer;

/**
 * UTF-8 encoder, decoder and partial validator over byte arrays; ByteBuffer encoding goes through
 * the shared default in the base class.
 */
public final class Utf8Codec extends AbstractUtf8Codec {

    @Override // com.solrerio.AbstractUtf8Codec
    public final void encodeToByteBuffer(CharSequence text, ByteBuffer buffer) {
        AbstractUtf8Codec.encodeToByteBufferDefault(text, buffer);
    }

    @Override // com.solrerio.AbstractUtf8Codec
    public final int partialIsValidUtf8(int state, byte[] bytes, int index, int limit) {
        // skip the leading ASCII run
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        if (index >= limit) {
            return 0;
        }
        while (index < limit) {
            int next = index + 1;
            byte b = bytes[index];
            if (b < 0) {
                // Signed bytes: below -32 is lead 0xC0..0xDF. A continuation byte is 0x80..0xBF,
                // i.e. at most -65.
                if (b < -32) {
                    // two-byte sequence
                    if (next >= limit) {
                        return b;
                    }
                    // Rejects leads 0xC0 and 0xC1, which could only encode ASCII in overlong form.
                    if (b >= -62) {
                        index = next + 1;
                        if (bytes[next] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                }
                if (b < -16) {
                    // three-byte sequence
                    if (next >= limit - 1) {
                        return ByteArrayUtil2.incompleteTailState(bytes, next, limit);
                    }
                    int third = next + 1;
                    byte b1 = bytes[next];
                    // After lead 0xE0 the second byte must be at least 0xA0 to rule out overlong
                    // forms. After 0xED it must be below 0xA0 to rule out surrogate code points.
                    if (b1 <= -65 && (b != -32 || b1 >= -96) && (b != -19 || b1 < -96)) {
                        index = third + 1;
                        if (bytes[third] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                }
                // four-byte sequence
                if (next >= limit - 2) {
                    return ByteArrayUtil2.incompleteTailState(bytes, next, limit);
                }
                int third = next + 1;
                int b1 = bytes[next];
                if (b1 > -65) {
                    return -1;
                }
                b1 += 112;
                // One shift-and-add check on the lead and the second byte. It rejects overlong
                // four-byte forms and anything above U+10FFFF, including leads 0xF5 and up.
                if ((b << 28) + b1 >> 30 != 0) {
                    return -1;
                }
                int fourth = third + 1;
                if (bytes[third] > -65) {
                    return -1;
                }
                next = fourth + 1;
                if (bytes[fourth] > -65) {
                    return -1;
                }
            }
            index = next;
        }
        return 0;
    }

    @Override // com.solrerio.AbstractUtf8Codec
    public final String decodeUtf8(byte[] bytes, int index, int size) throws zzuv {
        // All three of index, size and the bytes left after the range are non-negative exactly
        // when their bitwise OR is. Example: length 10, index 4, size 8 gives -2, so it throws.
        if ((index | size | ((bytes.length - index) - size)) >= 0) {
            int limit = index + size;
            // size chars always suffice. Each byte yields at most one char, and a four-byte
            // sequence yields only two.
            char[] chars = new char[size];
            int asciiCount = 0;
            while (index < limit) {
                byte b = bytes[index];
                if (!Utf8DecodeUtil.isOneByte(b)) {
                    break;
                }
                index++;
                Utf8DecodeUtil.handleOneByte(b, chars, asciiCount);
                asciiCount++;
            }
            int charCount = asciiCount;
            while (index < limit) {
                int next = index + 1;
                byte lead = bytes[index];
                if (Utf8DecodeUtil.isOneByte(lead)) {
                    Utf8DecodeUtil.handleOneByte(lead, chars, charCount);
                    charCount++;
                    while (next < limit) {
                        byte ascii = bytes[next];
                        if (!Utf8DecodeUtil.isOneByte(ascii)) {
                            break;
                        }
                        next++;
                        Utf8DecodeUtil.handleOneByte(ascii, chars, charCount);
                        charCount++;
                    }
                    index = next;
                } else {
                    if (Utf8DecodeUtil.isTwoBytes(lead)) {
                        if (next >= limit) {
                            throw zzuv.zzwx();
                        }
                        Utf8DecodeUtil.handleTwoBytes(lead, bytes[next], chars, charCount);
                        index = next + 1;
                        charCount++;
                    } else if (Utf8DecodeUtil.isThreeBytes(lead)) {
                        if (next >= limit - 1) {
                            throw zzuv.zzwx();
                        }
                        int third = next + 1;
                        Utf8DecodeUtil.handleThreeBytes(lead, bytes[next], bytes[third], chars, charCount);
                        index = third + 1;
                        charCount++;
                    } else if (next >= limit - 2) {
                        throw zzuv.zzwx();
                    } else {
                        int third = next + 1;
                        byte secondByte = bytes[next];
                        int fourth = third + 1;
                        Utf8DecodeUtil.handleFourBytes(lead, secondByte, bytes[third], bytes[fourth], chars, charCount);
                        index = fourth + 1;
                        // a four-byte sequence becomes a surrogate pair
                        charCount = charCount + 1 + 1;
                    }
                }
            }
            return new String(chars, 0, charCount);
        }
        throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", Integer.valueOf(bytes.length), Integer.valueOf(index), Integer.valueOf(size)));
    }

    @Override // com.solrerio.AbstractUtf8Codec
    public final int encodeUtf8(CharSequence text, byte[] bytes, int offset, int maxLength) {
        char lowSurrogate;
        char asciiChar;
        int length = text.length();
        int limit = offset + maxLength;
        int charIndex = 0;
        // ASCII fast path: copy chars one-to-one while they stay below 128 and room remains.
        while (charIndex < length && charIndex + offset < limit && (asciiChar = text.charAt(charIndex)) < 128) {
            bytes[offset + charIndex] = (byte) asciiChar;
            charIndex++;
        }
        if (charIndex == length) {
            return offset + length;
        }
        int position = offset + charIndex;
        while (charIndex < length) {
            char c = text.charAt(charIndex);
            if (c < 128 && position < limit) {
                bytes[position] = (byte) c;
                position++;
            } else if (c < 2048 && position <= limit - 2) {
                int second = position + 1;
                // Casting to byte keeps only the low 8 bits. 960 (0x3C0) therefore leaves the 0xC0
                // lead marker and '?' (63) masks six payload bits. Example: 'é' (233) becomes 0xC3
                // 0xA9.
                bytes[position] = (byte) ((c >>> 6) | 960);
                bytes[second] = (byte) ((c & '?') | 128);
                position = second + 1;
            } else if ((c < 55296 || 57343 < c) && position <= limit - 3) {
                int second = position + 1;
                bytes[position] = (byte) ((c >>> '\f') | 480);
                int third = second + 1;
                bytes[second] = (byte) (((c >>> 6) & 63) | 128);
                bytes[third] = (byte) ((c & '?') | 128);
                position = third + 1;
            } else if (position <= limit - 4) {
                int nextIndex = charIndex + 1;
                if (nextIndex != length) {
                    lowSurrogate = text.charAt(nextIndex);
                    if (Character.isSurrogatePair(c, lowSurrogate)) {
                        int codePoint = Character.toCodePoint(c, lowSurrogate);
                        int second = position + 1;
                        bytes[position] = (byte) ((codePoint >>> 18) | 240);
                        int third = second + 1;
                        bytes[second] = (byte) (((codePoint >>> 12) & 63) | 128);
                        int fourth = third + 1;
                        bytes[third] = (byte) ((63 & (codePoint >>> 6)) | 128);
                        position = fourth + 1;
                        bytes[fourth] = (byte) ((codePoint & 63) | 128);
                        charIndex = nextIndex;
                    } else {
                        charIndex = nextIndex;
                        throw new zzxp(charIndex - 1, length);
                    }
                } else {
                    throw new zzxp(charIndex - 1, length);
                }
            } else if (55296 <= c && c <= 57343 && ((charIndex + 1 == length || !Character.isSurrogatePair(c, text.charAt(charIndex + 1))) == true)) {
                throw new zzxp(charIndex, length);
            } else {
                StringBuilder sb = new StringBuilder(37);
                sb.append("Failed writing ");
                sb.append(c);
                sb.append(" at index ");
                sb.append(position);
                throw new ArrayIndexOutOfBoundsException(sb.toString());
            }
            charIndex++;
        }
        return position;
    }
}
