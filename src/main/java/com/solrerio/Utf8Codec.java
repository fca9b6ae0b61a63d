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
    public final void encodeToByteBuffer(CharSequence charSequence, ByteBuffer byteBuffer) {
        AbstractUtf8Codec.encodeToByteBufferDefault(charSequence, byteBuffer);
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
            int i4 = index + size;
            // size chars always suffice. Each byte yields at most one char, and a four-byte
            // sequence yields only two.
            char[] cArr = new char[size];
            int i5 = 0;
            while (index < i4) {
                byte b2 = bytes[index];
                if (!Utf8DecodeUtil.isOneByte(b2)) {
                    break;
                }
                index++;
                Utf8DecodeUtil.handleOneByte(b2, cArr, i5);
                i5++;
            }
            int i6 = i5;
            while (index < i4) {
                int i7 = index + 1;
                byte b3 = bytes[index];
                if (Utf8DecodeUtil.isOneByte(b3)) {
                    Utf8DecodeUtil.handleOneByte(b3, cArr, i6);
                    i6++;
                    while (i7 < i4) {
                        byte b5 = bytes[i7];
                        if (!Utf8DecodeUtil.isOneByte(b5)) {
                            break;
                        }
                        i7++;
                        Utf8DecodeUtil.handleOneByte(b5, cArr, i6);
                        i6++;
                    }
                    index = i7;
                } else {
                    if (Utf8DecodeUtil.isTwoBytes(b3)) {
                        if (i7 >= i4) {
                            throw zzuv.zzwx();
                        }
                        Utf8DecodeUtil.handleTwoBytes(b3, bytes[i7], cArr, i6);
                        index = i7 + 1;
                        i6++;
                    } else if (Utf8DecodeUtil.isThreeBytes(b3)) {
                        if (i7 >= i4 - 1) {
                            throw zzuv.zzwx();
                        }
                        int i8 = i7 + 1;
                        Utf8DecodeUtil.handleThreeBytes(b3, bytes[i7], bytes[i8], cArr, i6);
                        index = i8 + 1;
                        i6++;
                    } else if (i7 >= i4 - 2) {
                        throw zzuv.zzwx();
                    } else {
                        int i9 = i7 + 1;
                        byte b4 = bytes[i7];
                        int i10 = i9 + 1;
                        Utf8DecodeUtil.handleFourBytes(b3, b4, bytes[i9], bytes[i10], cArr, i6);
                        index = i10 + 1;
                        // a four-byte sequence becomes a surrogate pair
                        i6 = i6 + 1 + 1;
                    }
                }
            }
            return new String(cArr, 0, i6);
        }
        throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", Integer.valueOf(bytes.length), Integer.valueOf(index), Integer.valueOf(size)));
    }

    @Override // com.solrerio.AbstractUtf8Codec
    public final int encodeUtf8(CharSequence charSequence, byte[] bArr, int i, int i2) {
        char charAt;
        char charAt2;
        int length = charSequence.length();
        int i3 = i + i2;
        int i4 = 0;
        // ASCII fast path: copy chars one-to-one while they stay below 128 and room remains.
        while (i4 < length && i4 + i < i3 && (charAt2 = charSequence.charAt(i4)) < 128) {
            bArr[i + i4] = (byte) charAt2;
            i4++;
        }
        if (i4 == length) {
            return i + length;
        }
        int i5 = i + i4;
        while (i4 < length) {
            char charAt3 = charSequence.charAt(i4);
            if (charAt3 < 128 && i5 < i3) {
                bArr[i5] = (byte) charAt3;
                i5++;
            } else if (charAt3 < 2048 && i5 <= i3 - 2) {
                int i6 = i5 + 1;
                // Casting to byte keeps only the low 8 bits. 960 (0x3C0) therefore leaves the 0xC0
                // lead marker and '?' (63) masks six payload bits. Example: 'é' (233) becomes 0xC3
                // 0xA9.
                bArr[i5] = (byte) ((charAt3 >>> 6) | 960);
                bArr[i6] = (byte) ((charAt3 & '?') | 128);
                i5 = i6 + 1;
            } else if ((charAt3 < 55296 || 57343 < charAt3) && i5 <= i3 - 3) {
                int i7 = i5 + 1;
                bArr[i5] = (byte) ((charAt3 >>> '\f') | 480);
                int i8 = i7 + 1;
                bArr[i7] = (byte) (((charAt3 >>> 6) & 63) | 128);
                bArr[i8] = (byte) ((charAt3 & '?') | 128);
                i5 = i8 + 1;
            } else if (i5 <= i3 - 4) {
                int i9 = i4 + 1;
                if (i9 != length) {
                    charAt = charSequence.charAt(i9);
                    if (Character.isSurrogatePair(charAt3, charAt)) {
                        int codePoint = Character.toCodePoint(charAt3, charAt);
                        int i10 = i5 + 1;
                        bArr[i5] = (byte) ((codePoint >>> 18) | 240);
                        int i11 = i10 + 1;
                        bArr[i10] = (byte) (((codePoint >>> 12) & 63) | 128);
                        int i12 = i11 + 1;
                        bArr[i11] = (byte) ((63 & (codePoint >>> 6)) | 128);
                        i5 = i12 + 1;
                        bArr[i12] = (byte) ((codePoint & 63) | 128);
                        i4 = i9;
                    } else {
                        i4 = i9;
                        throw new zzxp(i4 - 1, length);
                    }
                } else {
                    throw new zzxp(i4 - 1, length);
                }
            } else if (55296 <= charAt3 && charAt3 <= 57343 && ((i4 + 1 == length || !Character.isSurrogatePair(charAt3, charSequence.charAt(i4 + 1))) == true)) {
                throw new zzxp(i4, length);
            } else {
                StringBuilder sb = new StringBuilder(37);
                sb.append("Failed writing ");
                sb.append(charAt3);
                sb.append(" at index ");
                sb.append(i5);
                throw new ArrayIndexOutOfBoundsException(sb.toString());
            }
            i4++;
        }
        return i5;
    }
}
