package com.solrerio;

import com.google.zxing.common.BitArray;

/**
 * Stand-in for one candidate state of the Aztec high-level encoder copy (HighLevelEncoder): the
 * current mode, the tokens emitted so far, the length of an open binary shift and the bit count.
 * States are immutable; every step returns a new one.
 */
public final class EncoderState {
    public static final EncoderState INITIAL_STATE = new EncoderState(null, 0, 0, 0);

    /** One emitted token: plain bits, or a binary shift of count bytes from start. */
    private static final class Token {
        final Token previous;
        final int value;
        final int bits;
        final boolean binaryShift;

        Token(Token previous, int value, int bits, boolean binaryShift) {
            this.previous = previous;
            this.value = value;
            this.bits = bits;
            this.binaryShift = binaryShift;
        }
    }

    private final Token token;
    private final int mode;
    private final int binaryShiftByteCount;
    private final int bitCount;

    private EncoderState(Token token, int mode, int binaryShiftByteCount, int bitCount) {
        this.token = token;
        this.mode = mode;
        this.binaryShiftByteCount = binaryShiftByteCount;
        this.bitCount = bitCount;
    }

    public int getMode() {
        return mode;
    }

    public int getBinaryShiftByteCount() {
        return binaryShiftByteCount;
    }

    public int getBitCount() {
        return bitCount;
    }

    private static int codeBits(int mode) {
        // DIGIT codes are 4 bits wide, every other mode's 5.
        return mode == 2 ? 4 : 5;
    }

    /** Latches to mode (if not in it already) and appends value in that mode. */
    public EncoderState latchAndAppend(int newMode, int value) {
        Token t = token;
        int bits = bitCount;
        if (newMode != mode) {
            // A LATCH_TABLE entry holds the latch code in its low 16 bits and its length above.
            int latch = HighLevelEncoder.LATCH_TABLE[mode][newMode];
            t = new Token(t, latch & 0xFFFF, latch >> 16, false);
            bits += latch >> 16;
        }
        int width = codeBits(newMode);
        t = new Token(t, value, width, false);
        return new EncoderState(t, newMode, 0, bits + width);
    }

    /** Shifts to newMode for one character and stays in the current mode. */
    public EncoderState shiftAndAppend(int newMode, int value) {
        int width = codeBits(mode);
        Token t = new Token(token, HighLevelEncoder.SHIFT_TABLE[mode][newMode], width, false);
        t = new Token(t, value, 5, false);
        return new EncoderState(t, mode, 0, bitCount + width + 5);
    }

    /** Adds the byte at index to an open (or newly opened) binary shift. */
    public EncoderState addBinaryShiftChar(int index) {
        Token t = token;
        int m = mode;
        int bits = bitCount;
        // Binary shift is not available from PUNCT or DIGIT: latch to UPPER first.
        if (m == 4 || m == 2) {
            int latch = HighLevelEncoder.LATCH_TABLE[m][0];
            t = new Token(t, latch & 0xFFFF, latch >> 16, false);
            bits += latch >> 16;
            m = 0;
        }
        // Opening a shift costs 5 + 5 bits, growing past 31 bytes costs 11 more, then 8 per byte.
        int delta = binaryShiftByteCount == 0 || binaryShiftByteCount == 31 ? 18
                : binaryShiftByteCount == 62 ? 9 : 8;
        EncoderState result = new EncoderState(t, m, binaryShiftByteCount + 1, bits + delta);
        if (result.binaryShiftByteCount == 2047 + 31) {
            // The longest shift the length field can hold: close it.
            result = result.endBinaryShift(index + 1);
        }
        return result;
    }

    /** Closes an open binary shift that ends before index. */
    public EncoderState endBinaryShift(int index) {
        if (binaryShiftByteCount == 0) {
            return this;
        }
        Token t = new Token(token, index - binaryShiftByteCount, binaryShiftByteCount, true);
        return new EncoderState(t, mode, 0, bitCount);
    }

    /** True if this state costs no more than other once both are in other's mode. */
    public boolean isBetterThanOrEqualTo(EncoderState other) {
        int bits = bitCount + (HighLevelEncoder.LATCH_TABLE[mode][other.mode] >> 16);
        if (other.binaryShiftByteCount > 0
                && (binaryShiftByteCount == 0 || binaryShiftByteCount > other.binaryShiftByteCount)) {
            bits += 10;
        }
        return bits <= other.bitCount;
    }

    /** Writes the tokens of this state, in order, for the given input. */
    public BitArray toEncodedBits(byte[] text) {
        java.util.LinkedList<Token> tokens = new java.util.LinkedList<>();
        for (Token t = endBinaryShift(text.length).token; t != null; t = t.previous) {
            tokens.addFirst(t);
        }
        BitArray bits = new BitArray();
        for (Token t : tokens) {
            if (!t.binaryShift) {
                bits.appendBits(t.value, t.bits);
                continue;
            }
            int start = t.value;
            int count = t.bits;
            for (int i = 0; i < count; i++) {
                if (i == 0 || (i == 31 && count <= 62)) {
                    // BINARY SHIFT code, then the length: 5 bits up to 31 bytes, else 5 + 11 bits.
                    bits.appendBits(31, 5);
                    if (count > 62) {
                        bits.appendBits(count - 31, 16);
                    } else if (i == 0) {
                        bits.appendBits(Math.min(count, 31), 5);
                    } else {
                        bits.appendBits(count - 31, 5);
                    }
                }
                bits.appendBits(text[start + i], 8);
            }
        }
        return bits;
    }
}
